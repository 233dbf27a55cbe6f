package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class GetSuperiorUserTask implements Runnable {
	final UserApiManager owner;
	private final String superUsername;

	GetSuperiorUserTask(UserApiManager owner, String superUsername) {
		this.owner = owner;
		this.superUsername = superUsername;
	}

	@Override
	public void run() {
		try {
			List<BasicNameValuePair> datas = new ArrayList<BasicNameValuePair>();
			datas.add(new BasicNameValuePair("susername", StringUtil.encode(
					this.superUsername, "")));
			NewMyHttpClient apiRequest = new NewMyHttpClient(UserApiManager.apl);
			InputStream jsonInputStream = apiRequest.postmethod(
					ApiUrls.getMyAliPayUrl, datas);
			HashMap<String, Object> objs = JsonHelper
					.getCodeObejct(
							jsonInputStream,
							UserApiManager.apl,
							com.garletro.distributionplatform.entity.User.class,
							112345);
			this.owner.sendNewMessage(objs, 112345);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
