package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.AdvertEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class BusinessManager$4 implements Runnable {
	BusinessManager$4(BusinessManager businessManager, int placeId, int messageId) {
		this.owner = businessManager;
		this.adType = placeId;
        this.requestMode = messageId;
	}

    private final int requestMode;
	final BusinessManager owner;
	private final int adType;

	@Override
	public void run() {
		try {
			ArrayList<NameValuePair> nameValues = new ArrayList<NameValuePair>();
			nameValues.add(new BasicNameValuePair("adtype", StringUtil.toParamValue(
					String.valueOf(adType), "")));
			NewMyHttpClient NewMyHttpClient = new NewMyHttpClient(
					BusinessManager.encodedLabels);
			InputStream json;
            if (this.requestMode == 4) {
                json = NewMyHttpClient.posts(ApiUrls.getAppAdUrl,nameValues);
			}else {
                json = NewMyHttpClient.postmethod(ApiUrls.getAppAdUrl, nameValues);
			}
			HashMap<String, Object> retInfo = JsonHelper.getCodeObejct(
					json, BusinessManager.encodedLabels,
					AdvertEntity.class, 4);
			owner.sendNewMessage(retInfo, 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
