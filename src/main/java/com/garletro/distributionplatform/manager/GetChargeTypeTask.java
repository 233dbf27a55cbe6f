package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 按充值类型获取点卡信息
 */
class GetChargeTypeTask implements Runnable {
	final UserApiManager owner;
	private final String chargeTypeId;

	GetChargeTypeTask(UserApiManager owner, String chargeTypeId) {
		this.owner = owner;
		this.chargeTypeId = chargeTypeId;
	}

	@Override
	public void run() {
		try {

			List<BasicNameValuePair> datas = new ArrayList<BasicNameValuePair>();
			datas.add(new BasicNameValuePair("chargettyppeid", StringUtil
					.encode(this.chargeTypeId, "")));
			NewMyHttpClient apiRequest = new NewMyHttpClient(UserApiManager.apl);
			InputStream jsonInputStream = apiRequest.posts(
					ApiUrls.appGetGameListUrl, datas);
			HashMap<String, Object> objs = com.garletro.distributionplatform.net.JsonHelper
					.getCodeObejct(
							jsonInputStream,
							UserApiManager.apl,
							com.garletro.distributionplatform.entity.PointCardEntity.class,
							88);

			this.owner.sendNewMessage(objs, 88);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
