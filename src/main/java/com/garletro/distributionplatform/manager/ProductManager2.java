package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.NewProductDeatilBZEntity;
import com.garletro.distributionplatform.entity.NewProductDeatilTitleEntity;
import com.garletro.distributionplatform.entity.PDIntroductioneEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.CallbackHandler;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ProductManager2 extends BusinessManager {

	public ProductManager2(CallbackHandler handler) {
		super(handler);
	}

	/*
	 * 获取游戏标题
	 */
	public void loadProductTitle(final String gameId, final String userRole) {
		executorService.submit(new Runnable() {

			@Override
			public void run() {
				try {
					List<NameValuePair> list = new ArrayList<NameValuePair>();
					list.add(new BasicNameValuePair("username", StringUtil.toParamValue(userRole, "")));
					list.add(new BasicNameValuePair("gameid", StringUtil.toParamValue(gameId, "")));

					NewMyHttpClient newMyHttpClient = new NewMyHttpClient(apl);
					InputStream posts = newMyHttpClient.postmethod(ApiUrls.returnGameMoreUrl, list);
					HashMap<String, Object> methodEntity = JsonHelper.getCodeObejct(posts, apl, NewProductDeatilTitleEntity.class,
							112331);
					sendNewMessage(methodEntity, 112331);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/*
	 * 获取游戏说明
	 */
	public void loadProductDescription(final String gameId, final String userRole) {
		executorService.submit(new Runnable() {

			@Override
			public void run() {
				try {
					List<NameValuePair> list = new ArrayList<NameValuePair>();
					list.add(new BasicNameValuePair("username", StringUtil.toParamValue(userRole, "")));
					list.add(new BasicNameValuePair("gameid", StringUtil.toParamValue(gameId, "")));

					NewMyHttpClient newMyHttpClient = new NewMyHttpClient(apl);
					InputStream posts = newMyHttpClient.postmethod(ApiUrls.returnGameMore2Url, list);
					HashMap<String, Object> methodEntity = JsonHelper.getCodeObejct(posts, apl, NewProductDeatilBZEntity.class,
							112333);
					sendNewMessage(methodEntity, 112333);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/*
	 * 获取游戏简介
	 */
	public void loadGameIntroduction(final String gameId) {
		executorService.submit(new Runnable() {

			@Override
			public void run() {
				try {
					List<NameValuePair> list = new ArrayList<NameValuePair>();
					list.add(new BasicNameValuePair("gameid", StringUtil.toParamValue(gameId, "")));

					NewMyHttpClient newMyHttpClient = new NewMyHttpClient(apl);
					InputStream posts = newMyHttpClient.postmethod(ApiUrls.returnGameMore1Url, list);
					HashMap<String, Object> methodEntity = JsonHelper.getCodeObejct(posts, apl, PDIntroductioneEntity.class,
							112332);
					sendNewMessage(methodEntity, 112332);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

}
