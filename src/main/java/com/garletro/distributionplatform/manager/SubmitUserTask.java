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
 * 用户注册/登录---提交注册
 */
class SubmitUserTask implements Runnable {
	final UserApiManager owner;
	private final String firstValue;
	private final String secondValue;
	private final String thirdValue;
	private final String fourthValue;
	private final String fifthValue;
	private final String sixthValue;
	private final String seventhValue;
	private final String optionalValue;

	SubmitUserTask(UserApiManager owner, String firstValue, String secondValue,
			String thirdValue, String fourthValue, String fifthValue, String sixthValue,
			String seventhValue, String optionalValue) {
		this.owner = owner;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.thirdValue = thirdValue;
		this.fourthValue = fourthValue;
		this.fifthValue = fifthValue;
		this.sixthValue = sixthValue;
		this.seventhValue = seventhValue;
		this.optionalValue = optionalValue;
	}

	@Override
	public void run() {
		try {
			List<BasicNameValuePair> datas = new ArrayList<BasicNameValuePair>();
			datas.add(new BasicNameValuePair("", StringUtil
					.encode(this.firstValue, "")));
			datas.add(new BasicNameValuePair("", StringUtil.encode(
					this.secondValue, "")));
			datas.add(new BasicNameValuePair("", StringUtil.encode(
					this.thirdValue, "")));
			datas.add(new BasicNameValuePair("", StringUtil
					.encode(this.fourthValue, "")));
			datas.add(new BasicNameValuePair("", StringUtil.encode(this.fifthValue, "")));
			datas.add(new BasicNameValuePair("", StringUtil
					.encode(this.sixthValue, "")));
			datas.add(new BasicNameValuePair("", StringUtil
					.encode(this.seventhValue, "")));
			if ((this.optionalValue != null) && (this.optionalValue.length() != 0)) {
				datas.add(new BasicNameValuePair("", StringUtil.encode(
						this.optionalValue, "")));
			} else {
				datas.add(new BasicNameValuePair("", StringUtil.encode("", "")));
			}
			NewMyHttpClient apiRequest = new NewMyHttpClient(UserApiManager.apl);
			InputStream jsonInputStream = apiRequest.posts(ApiUrls.appUserRegUrl,
					datas);
			HashMap<String, Object> objs = com.garletro.distributionplatform.net.JsonHelper
					.getCodeObejct(jsonInputStream,
							UserApiManager.apl,
							com.garletro.distributionplatform.entity.User.class, 32);

			this.owner.sendNewMessage(objs, 32);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
