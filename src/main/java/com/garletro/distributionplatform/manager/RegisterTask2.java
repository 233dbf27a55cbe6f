package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.NewMyHttpClient;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;

/**
 * 用户注册/登录---帐号注册
 */
class RegisterTask2 implements Runnable {
	final UserApiManager owner;
	private final String username;
	private final String usermobile;
	private final String imei;
	private final String channelId;
	private final String usersfrom;
	private final String age;
	private final String area;

	RegisterTask2(UserApiManager owner, String username, String usermobile,
			String imei, String channelId, String usersfrom, String age,
			String area) {
		this.owner = owner;
		this.username = username;
		this.usermobile = usermobile;
		this.imei = imei;
		this.channelId = channelId;
		this.usersfrom = usersfrom;
		this.age = age;
		this.area = area;
	}

	@Override
	public void run() {
		ArrayList<BasicNameValuePair> datas = new ArrayList<BasicNameValuePair>();
		datas.add(new BasicNameValuePair("username", username));
		datas.add(new BasicNameValuePair("", usermobile));
		datas.add(new BasicNameValuePair("imei", imei));
		datas.add(new BasicNameValuePair("channelid", channelId));
		datas.add(new BasicNameValuePair("", usersfrom));
		datas.add(new BasicNameValuePair("age", age));
		datas.add(new BasicNameValuePair("area", area));
		NewMyHttpClient apiRequest = new NewMyHttpClient(UserApiManager.apl);
		InputStream jsons = apiRequest.postmethod(ApiUrls.newAppUserRegVailUrl, datas);
		try {
			HashMap<String, Object> objs = com.garletro.distributionplatform.net.JsonHelper
					.getCodeObejct(jsons, UserApiManager.apl,
							com.garletro.distributionplatform.entity.MessageEntity.class,
							9);
			objs.put("message", objs);
			this.owner.sendNewMessage(objs, 9);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
