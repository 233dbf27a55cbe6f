package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.AtvEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ActivityManager2$1 implements Runnable {
	ActivityManager2$1(ActivityManager2 activityManager2, String pageIndex, String pageSize) {
		this.owner = activityManager2;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	final ActivityManager2 owner;
	private final String pageIndex;
	private final String pageSize;

	public void run() {
		try {
			ArrayList<NameValuePair> nameValues = new ArrayList<NameValuePair>();
			nameValues.add(new BasicNameValuePair("pageIndex", StringUtil.toParamValue(pageIndex, "")));
			nameValues.add(new BasicNameValuePair("pagesize", StringUtil.toParamValue(pageSize, "")));
			NewMyHttpClient NewMyHttpClient = new NewMyHttpClient(
					ActivityManager2.encodedLabels);
			InputStream json = NewMyHttpClient.posts(
					ApiUrls.getAdListUrl, nameValues);
			HashMap<String, Object> retInfo = JsonHelper.getCodeObejct(
					json, ActivityManager2.encodedLabels, AtvEntity.class,
					48);
			owner.sendNewMessage(retInfo, 48);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
