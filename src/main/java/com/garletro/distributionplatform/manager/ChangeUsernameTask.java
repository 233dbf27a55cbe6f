/*
 * Carries one phone-rebind request from UserManager.changeUsername to the server. The five
 * constructor values are held in final fields, and run sends them as form pairs to
 * ApiUrls.newPostUserInfomationUrl with a NewMyHttpClient on UserManager.apl. It reads the reply
 * as User data under code 112341 and passes the map to owner with that code. A failure anywhere in
 * run is printed and not reported, so owner receives nothing for that attempt.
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

class ChangeUsernameTask implements Runnable {

	private final String oldusername;
	private final String newusername;
	private final String imei;
	private final String email;
	private final String identifyingCode;
	final /**UserManager*/UserManager owner;

	ChangeUsernameTask(/**UserManager*/UserManager owner,String oldusername, String newusername, String imei, String email, String identifyingCode) {
		this.owner = owner;
		this.oldusername = oldusername;
		this.newusername = newusername;
		this.imei = imei;
		this.email = email;
		this.identifyingCode = identifyingCode;
	}

	@Override
	public void run() {
		try {
			// Pairs go into an ArrayList, so they keep the order in which they are added here.
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("oldusername", StringUtil.valueOrDefault(oldusername, "")));
			params.add(new BasicNameValuePair("newusername", StringUtil.valueOrDefault(newusername, "")));
			params.add(new BasicNameValuePair("imei", StringUtil.valueOrDefault(imei, "")));
			params.add(new BasicNameValuePair("", StringUtil.valueOrDefault(email, "")));
			params.add(new BasicNameValuePair("identifyingCode", StringUtil.valueOrDefault(identifyingCode, "")));
			NewMyHttpClient client= new NewMyHttpClient(UserManager.apl);
			InputStream response = client.posts(ApiUrls.newPostUserInfomationUrl, params);
			HashMap<String, Object> dataList = JsonHelper.getCodeObejct(response, UserManager.apl, User.class, 112341);
			// Skipped when any earlier step throws.
			owner.sendNewMessage(dataList, 112341);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
