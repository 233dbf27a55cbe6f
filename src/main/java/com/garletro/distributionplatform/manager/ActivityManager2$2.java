package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.ActivityUrlEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ActivityManager2$2 implements Runnable {
	ActivityManager2$2(ActivityManager2 activityManager2, String adid) {
		this.owner = activityManager2;
		this.adId = adid;
	}

	final ActivityManager2 owner;
	private final String adId;

	public void run() {
		try {
			ArrayList<NameValuePair> nameValues = new ArrayList<NameValuePair>();
			nameValues.add(new BasicNameValuePair("adid", StringUtil.toParamValue(adId, "")));
			NewMyHttpClient NewMyHttpClient = new NewMyHttpClient(
					ActivityManager2.encodedLabels);
			InputStream json = NewMyHttpClient.posts(
					ApiUrls.getAdvertisementUrl, nameValues);
			HashMap<String, Object> retInfo = JsonHelper.getCodeObejct(
					 json, ActivityManager2.encodedLabels, ActivityUrlEntity.class,
					49);
			owner.sendNewMessage(retInfo, 49);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
