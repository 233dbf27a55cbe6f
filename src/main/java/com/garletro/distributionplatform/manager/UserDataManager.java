package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.StateEntity;
import com.garletro.distributionplatform.entity.TaskProductEntity;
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

public class UserDataManager extends BusinessManager{
	private ApiUrls urls;
	public UserDataManager(CallbackHandler handler) {
		super(handler);
		urls = new ApiUrls();
	}
	
	// 获取用户状态
	public void loadUserState(final String username) {
		executorService.submit(new Runnable() {
			
			@Override
			public void run() {
				try {
					List<NameValuePair> list = new ArrayList<NameValuePair>();
					list.add(new BasicNameValuePair("username", StringUtil.toParamValue(username, "")));
					NewMyHttpClient newMyHttpClient = new NewMyHttpClient(apl);
					InputStream posts = newMyHttpClient.posts(ApiUrls.newHuManAppqdUrl, list);
					HashMap<String, Object> methodEntity = JsonHelper.getCodeObejct(posts, apl, StateEntity.class, 33);
					sendNewMessage(methodEntity, 33);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	// 获取用户的任务游戏列表
	public void loadTaskProducts(final String username) {
		executorService.submit(new Runnable() {
			
			@Override
			public void run() {
				try {
					List<NameValuePair> list = new ArrayList<NameValuePair>();
					list.add(new BasicNameValuePair("username", StringUtil.toParamValue(username, "")));
					NewMyHttpClient newMyHttpClient = new NewMyHttpClient(apl);
					InputStream posts = newMyHttpClient.posts(ApiUrls.newTaskAppListUrl, list);
					HashMap<String, Object> methodEntity = JsonHelper.getCodeObejct(posts, apl, TaskProductEntity.class, 47);
					sendNewMessage(methodEntity, 47);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	// 获取账户状态
	public void loadAccountStatus(final String username) {
		executorService.submit(new Runnable() {
			
			@Override
			public void run() {
				try {
					List<NameValuePair> list = new ArrayList<NameValuePair>();
					list.add(new BasicNameValuePair("username", StringUtil.toParamValue(username, "")));
					NewMyHttpClient newMyHttpClient = new NewMyHttpClient(apl);
					InputStream posts = newMyHttpClient.posts(ApiUrls.jcUserInfomationUrl, list);
					HashMap<String, Object> methodEntity = JsonHelper.getCodeObejct(posts, apl, StateEntity.class, 34);
					sendNewMessage(methodEntity, 34);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	// 获取提现状态
	public void loadWithdrawStatus(final String username) {
		executorService.submit(new Runnable() {
			
			@Override
			public void run() {
				try {
					List<NameValuePair> list = new ArrayList<NameValuePair>();
					list.add(new BasicNameValuePair("username", StringUtil.toParamValue(username, "")));
					NewMyHttpClient newMyHttpClient = new NewMyHttpClient(apl);
					InputStream posts = newMyHttpClient.posts(ApiUrls.wxbingUrl, list);
					HashMap<String, Object> methodEntity = JsonHelper.getCodeObejct(posts, apl, StateEntity.class, 35);
					sendNewMessage(methodEntity, 35);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	// 获取银行卡状态
	public void loadBankStatus(final String username) {
		executorService.submit(new Runnable() {
			
			@Override
			public void run() {
				try {
					List<NameValuePair> list = new ArrayList<NameValuePair>();
					list.add(new BasicNameValuePair("username", StringUtil.toParamValue(username, "")));
					NewMyHttpClient newMyHttpClient = new NewMyHttpClient(apl);
					InputStream posts = newMyHttpClient.posts(ApiUrls.tjAllNewHuManUrl, list);
					HashMap<String, Object> methodEntity = JsonHelper.getCodeObejct(posts, apl, StateEntity.class, 39);
					sendNewMessage(methodEntity, 39);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	// 获取订单状态
	public void loadOrderStatus(final String username) {
		executorService.submit(new Runnable() {
			
			@Override
			public void run() {
				try {
					List<NameValuePair> list = new ArrayList<NameValuePair>();
					list.add(new BasicNameValuePair("username", StringUtil.toParamValue(username, "")));
					NewMyHttpClient newMyHttpClient = new NewMyHttpClient(apl);
					InputStream posts = newMyHttpClient.posts(ApiUrls.jcTjAllNewHuManUrl, list);
					HashMap<String, Object> methodEntity = JsonHelper.getCodeObejct(posts, apl, StateEntity.class, 38);
					sendNewMessage(methodEntity, 38);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	// 按渠道号查询渠道信息
	public void loadChannelDetail(final String channelId){
		executorService.submit(new Runnable() {
			
			@Override
			public void run() {
				try{
					List<NameValuePair> list = new ArrayList<NameValuePair>();
					list.add(new BasicNameValuePair("channelid", StringUtil.toParamValue(channelId, "")));
					NewMyHttpClient newMyHttpClient = new NewMyHttpClient(apl);
					InputStream posts = newMyHttpClient.posts(ApiUrls.getWxPublicNoUrl, list);
					HashMap<String, Object> methodEntity = JsonHelper.getStringDetailMap(posts, apl, 4901);
					sendNewMessage(methodEntity, 4901);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
