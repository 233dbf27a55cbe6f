package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 上传设备信息
 */
class ReportDeviceInfoTask implements Runnable {
	final UserApiManager owner;
	private final String channelId;
	private final String userImei;
	private final String imsi;
	private final String deviceInfo;
	private final String phoneType;
	private final String extraInfo;
	private final String phoneNumber;

	ReportDeviceInfoTask(UserApiManager owner, String channelId,
			String userImei, String imsi, String deviceInfo, String phoneType,
			String extraInfo, String phoneNumber) {
		this.owner = owner;
		this.channelId = channelId;
		this.userImei = userImei;
		this.imsi = imsi;
		this.deviceInfo = deviceInfo;
		this.phoneType = phoneType;
		this.extraInfo = extraInfo;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void run() {
		List<BasicNameValuePair> datas = new ArrayList<BasicNameValuePair>();
		try {
			datas.add(new BasicNameValuePair("channelid", StringUtil.encode(
					this.channelId, "")));
			datas.add(new BasicNameValuePair("userImei", StringUtil.encode(
					this.userImei, "")));
			datas.add(new BasicNameValuePair("imsi",
					StringUtil.encode(this.imsi, "")));
			datas.add(new BasicNameValuePair("", StringUtil.encode(this.deviceInfo,
					"")));
			datas.add(new BasicNameValuePair("phonetype", StringUtil.encode(
					this.phoneType, "")));
			datas.add(new BasicNameValuePair("",
					StringUtil.encode(this.extraInfo, "")));
			datas.add(new BasicNameValuePair("phoneNumber", StringUtil.encode(
					this.phoneNumber, "")));
			NewMyHttpClient apiRequest = new NewMyHttpClient(UserApiManager.apl);
			apiRequest.posts(ApiUrls.postHjzInstalledUrl, datas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
