/*
 * Runs one account-change request off the caller's thread. run packs the new username, the
 * identifying code and the current username into form pairs and posts them to
 * ApiUrls.postUserInfomationVailUrl through a NewMyHttpClient built on UserManager.apl. It parses
 * the reply as User data with code 107 and hands the map to owner under that same code. Any
 * exception is printed and swallowed, so owner then gets no message at all.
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

class ChangePasswordTask implements Runnable {

	private final String username;
	private final String identifyingCode;
	private final String oldusername;
	/**
	 * Used only to deliver the parsed result; run reads nothing else from it.
	 */
	final /**UserManager*/UserManager owner;

	ChangePasswordTask(/**UserManager*/UserManager owner, String username, String identifyingCode, String oldusername) {
		this.owner = owner;
		this.username = username;
		this.identifyingCode = identifyingCode;
		this.oldusername = oldusername;
	}

	@Override
	public void run() {
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("username", StringUtil.valueOrDefault(username, "")));
			params.add(new BasicNameValuePair("identifyingCode", StringUtil.valueOrDefault(identifyingCode, "")));
			params.add(new BasicNameValuePair("oldusername", StringUtil.valueOrDefault(oldusername, "")));
			NewMyHttpClient client= new NewMyHttpClient(UserManager.apl);
			InputStream response = client.posts(ApiUrls.postUserInfomationVailUrl, params);
			HashMap<String, Object> dataList = JsonHelper.getCodeObejct(response, UserManager.apl, User.class, 107);
			owner.sendNewMessage(dataList, 107);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
