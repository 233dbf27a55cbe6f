package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.StateEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ActivityManager2$4 implements Runnable {
	ActivityManager2$4(ActivityManager2 activityManager2, String gameid, String channelid,
			String registeredUsersIp, String userName, String imei) {
		this.owner = activityManager2;
		this.gameId = gameid;
		this.channelId = channelid;
		this.userIp = registeredUsersIp;
		this.userName = userName;
		this.userImei = imei;
	}

	final ActivityManager2 owner;
	private final String gameId;
	private final String channelId;
	private final String userIp;
	private final String userName;
	private final String userImei;

	public void run() {
		try {
			ArrayList<NameValuePair> nameValues = new ArrayList<NameValuePair>();
			nameValues.add(new BasicNameValuePair("gameid", StringUtil.toParamValue(gameId, "")));
			nameValues.add(new BasicNameValuePair("channelid", StringUtil.toParamValue(channelId,
					"")));
			nameValues.add(new BasicNameValuePair("registeredUsersIp", StringUtil.toParamValue(
					userIp, "")));
			nameValues.add(new BasicNameValuePair("userName", StringUtil.toParamValue(userName,
					"")));
			nameValues.add(new BasicNameValuePair("userImei", StringUtil.toParamValue(userImei, "")));
			nameValues.add(new BasicNameValuePair("adtype", StringUtil.toParamValue("", "")));

			NewMyHttpClient NewMyHttpClient = new NewMyHttpClient(
					ActivityManager2.encodedLabels);
			InputStream json = NewMyHttpClient.posts(
					ApiUrls.gameOrAdClickUrl, nameValues);
			JsonHelper.getCodeObejct(
					json, ActivityManager2.encodedLabels, StateEntity.class,
					3);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
