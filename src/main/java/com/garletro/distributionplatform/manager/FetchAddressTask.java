/*
 * Looks up the stored delivery address for one app user. run posts appusername as the only form
 * pair to ApiUrls.getUserAddressUrl through a NewMyHttpClient on UserManager.apl. It parses the
 * reply as AddressEntity data under code 112309 and passes the map to owner with that code. If
 * anything throws, the trace is printed and owner hears nothing.
 */
package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.AddressEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class FetchAddressTask implements Runnable {
	/**
	 * Named appUsername here but sent under the key appusername.
	 */
	private final String appUsername;
	final /**UserManager*/UserManager owner;

	FetchAddressTask(/**UserManager*/UserManager owner, String appusername) {
		this.owner = owner;
		this.appUsername = appusername;
	}

	@Override
	public void run() {
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("appusername", StringUtil.valueOrDefault(appUsername, "")));
			NewMyHttpClient client= new NewMyHttpClient(UserManager.apl);
			InputStream response = client.posts(ApiUrls.getUserAddressUrl, params);
			HashMap<String, Object> dataList = JsonHelper.getCodeObejct(response, UserManager.apl, AddressEntity.class, 112309);
			owner.sendNewMessage(dataList, 112309);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
