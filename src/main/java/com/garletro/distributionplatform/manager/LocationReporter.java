package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.CallbackHandler;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.StringUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 上传用户位置与设备信息（UserPosition），不读取返回
 */
public class LocationReporter extends BusinessManager {

	private static final String[] NAMES = { "imei", "imsi", "simkc", "apptag", "usertag", "sessiontag",
			"phonenumber", "phonetype", "os", "", "deviceinfo", "page" };

	public LocationReporter(CallbackHandler callbackHandler) {
		super(callbackHandler);
	}

	public void uploadLocation(final String... values) {
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				try {
					ArrayList<NameValuePair> listname = new ArrayList<NameValuePair>();
					for (int i = 0; i < NAMES.length && i < values.length; i++) {
						listname.add(new BasicNameValuePair(NAMES[i], StringUtil.toParam(values[i], "")));
					}
					new NewMyHttpClient(apl);
					NewMyHttpClient.posts(ApiUrls.userPositionUrl, listname);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}
}
