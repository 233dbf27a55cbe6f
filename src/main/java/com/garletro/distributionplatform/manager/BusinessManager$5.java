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

class BusinessManager$5 implements Runnable {
	BusinessManager$5(BusinessManager businessManager, String imei) {
		this.owner = businessManager;
		this.imei = imei;
	}

	final BusinessManager owner;
	private final String imei;

	@Override
	public void run() {
		try {
			ArrayList<NameValuePair> nameValues = new ArrayList<NameValuePair>();

			nameValues.add(new BasicNameValuePair("imei", StringUtil.toParamValue(imei, "")));
			NewMyHttpClient NewMyHttpClient = new NewMyHttpClient(
					BusinessManager.encodedLabels);
			InputStream json = NewMyHttpClient.posts(ApiUrls.appFindAccountUrl,
					nameValues);
			HashMap<String, Object> retInfo = JsonHelper.getCodeObejct(
					json, BusinessManager.encodedLabels,
					StateEntity.class, 112313);
			owner.sendNewMessage(retInfo, 112313);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
