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

/**
 * 版本更新检测
 */
class GetVersionTask implements Runnable {
		final UserApiManager owner;
		private final String channelId;
		
	GetVersionTask(UserApiManager owner, String channelId){
		this.owner = owner;
		this.channelId = channelId;
	}
	
	@Override
	public void run() {
		List<BasicNameValuePair> datas = new ArrayList<BasicNameValuePair>();
		try {
			datas.add(new BasicNameValuePair("channelid", StringUtil.encode(this.channelId, "")));
			NewMyHttpClient apiRequest = new NewMyHttpClient(UserApiManager.apl);
			InputStream jsonInputStream = apiRequest.postmethod(ApiUrls.appUpdateTimeUrl, datas);
			HashMap<String, Object> objs = JsonHelper.getCodeObejct(jsonInputStream, UserApiManager.apl, com.garletro.distributionplatform.entity.VesionEntity.class, 26);
			this.owner.sendNewMessage(objs, 26);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
