package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class BusinessManager$2 implements Runnable {
	BusinessManager$2(BusinessManager businessManager, String phoneNumber) {
		this.owner = businessManager;
		this.phoneNumber = phoneNumber;
	}

	final BusinessManager owner;
	private final String phoneNumber;

	@Override
	public void run() {
		try {
			ArrayList<NameValuePair> nameValues = new ArrayList<NameValuePair>();
			nameValues.add(new BasicNameValuePair("userPhoneNumber", StringUtil.toParamValue(
					phoneNumber, "")));
			NewMyHttpClient NewMyHttpClient = new NewMyHttpClient(
					BusinessManager.encodedLabels);
			InputStream json = NewMyHttpClient.posts(ApiUrls.identifyingCodeUrl,
					nameValues);
			HashMap<String, Object> retInfo = JsonHelper.getCodeObejct(
					json, BusinessManager.encodedLabels,
					User.class, 108);
			owner.sendNewMessage(retInfo, 108);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
