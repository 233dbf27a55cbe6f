/*
 * Sends one registration request. The constructor holds eight text values in final fields, and run
 * posts them as form pairs to ApiUrls.oldUserLoginUrl through a NewMyHttpClient on
 * UserManager.apl. It parses the reply as User data under code 112342 and hands the map to owner
 * with that code. An exception anywhere in run is printed and swallowed, so owner gets no message
 * for that attempt.
 */
package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.User;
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

class RegisterTask implements Runnable {

	private final String couponid;
	private final String username;
	private final String content;
	private final String captchaId;
	private final String captchaSolution;
	private final String imei;
	private final String email;
	private final String identifyingCode;
	/**
	 * Used only to deliver the result.
	 */
	final /**UserManager*/UserManager owner;

	/**
	 * The argument order must match UserManager.register, which passes its eight strings straight
	 * through in the same order.
	 */
	RegisterTask(/**UserManager*/UserManager owner, String couponid, String username, String content, String captchaId, String captchaSolution, String imei, String email, String identifyingCode) {
		this.owner = owner;
		this.couponid = couponid;
		this.username = username;
		this.content = content;
		this.captchaId = captchaId;
		this.captchaSolution = captchaSolution;
		this.imei = imei;
		this.email = email;
		this.identifyingCode = identifyingCode;
	}

	@Override
	public void run() {
		try {
			// The pairs are added in the same order as the constructor arguments, from couponid to
			// identifyingCode, and the ArrayList keeps that order.
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("", StringUtil.valueOrDefault(couponid, "")));
			params.add(new BasicNameValuePair("", StringUtil.valueOrDefault(username, "")));
			params.add(new BasicNameValuePair("", StringUtil.valueOrDefault(content, "")));
			params.add(new BasicNameValuePair("", StringUtil.valueOrDefault(captchaId, "")));
			params.add(new BasicNameValuePair("", StringUtil.valueOrDefault(captchaSolution, "")));
			params.add(new BasicNameValuePair("", StringUtil.valueOrDefault(imei, "")));
			params.add(new BasicNameValuePair("", StringUtil.valueOrDefault(email, "")));
			params.add(new BasicNameValuePair("", StringUtil.valueOrDefault(identifyingCode, "")));
			NewMyHttpClient client= new NewMyHttpClient(UserManager.apl);
			InputStream response = client.posts(ApiUrls.oldUserLoginUrl, params);
			HashMap<String, Object> dataList = JsonHelper.getCodeObejct(response, UserManager.apl, User.class, 112342);
			owner.sendNewMessage(dataList, 112342);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
