package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.StateEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ActivityManager2$3 implements Runnable {
	ActivityManager2$3(ActivityManager2 activityManager2, String adid, String username) {
		this.owner = activityManager2;
		this.adId = adid;
		this.userName = username;
	}

	final ActivityManager2 owner;
	private final String adId;
	private final String userName;

	public void run() {
		try {
			ArrayList<NameValuePair> nameValues = new ArrayList<NameValuePair>();
			nameValues.add(new BasicNameValuePair("adid", StringUtil.toParamValue(adId, "")));
			nameValues.add(new BasicNameValuePair("username", StringUtil.toParamValue(userName, "")));
			NewMyHttpClient NewMyHttpClient = new NewMyHttpClient(
					ActivityManager2.encodedLabels);
			InputStream json = NewMyHttpClient.posts(
					ApiUrls.getAdCreditUrl, nameValues);
			HashMap<String, Object> retInfo = JsonHelper.getCodeObejct(
					 json, ActivityManager2.encodedLabels, StateEntity.class,
					50);
			owner.sendNewMessage(retInfo, 50);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
