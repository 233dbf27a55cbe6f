package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 用户中心--根据用户名，获取用户所有信息
 */
class GetMyCenterTask implements Runnable {
	final UserApiManager owner;
	private final String username;

	GetMyCenterTask(UserApiManager owner, String username) {
		this.owner = owner;
		this.username = username;
	}

	@Override
	public void run() {
		try {
			List<BasicNameValuePair> datas = new ArrayList<BasicNameValuePair>();
			datas.add(new BasicNameValuePair("username", StringUtil
					.encode(this.username, "")));
			NewMyHttpClient apiRequest = new NewMyHttpClient(UserApiManager.apl);
			InputStream jsonInputStream = apiRequest.posts(
					ApiUrls.personCenterUrl, datas);
			HashMap<String, Object> objs = com.garletro.distributionplatform.net.JsonHelper
					.getCodeObejct(
							jsonInputStream,
							UserApiManager.apl,
							com.garletro.distributionplatform.entity.mycenterEntity.class,
							37);
			this.owner.sendNewMessage(objs, 37);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
