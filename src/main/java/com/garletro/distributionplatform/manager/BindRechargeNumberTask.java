package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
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

/**
 * 绑定充值号码：安全手机、验证码、要绑定的号码和类型（7 手机号, 8 QQ号）；界面只读结果码
 */
class BindRechargeNumberTask implements Runnable {
	private final String telphone;
	private final String identifyingCode;
	private final String number;
	private final String typeid;
	final UserManager owner;

	BindRechargeNumberTask(UserManager owner, String telphone, String identifyingCode, String number, String typeid) {
		this.owner = owner;
		this.telphone = telphone;
		this.identifyingCode = identifyingCode;
		this.number = number;
		this.typeid = typeid;
	}

	@Override
	public void run() {
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("telphone", StringUtil.valueOrDefault(telphone, "")));
			params.add(new BasicNameValuePair("identifyingCode", StringUtil.valueOrDefault(identifyingCode, "")));
			params.add(new BasicNameValuePair("number", StringUtil.valueOrDefault(number, "")));
			params.add(new BasicNameValuePair("typeid", StringUtil.valueOrDefault(typeid, "")));
			InputStream response = NewMyHttpClient.posts(ApiUrls.bindRechargeNumberUrl, params);
			HashMap<String, Object> result = JsonHelper.getStringDetailMap(response, UserManager.opl, 109);
			result.put("msg", ((ParsingLabelContentEntity) result.get("msg")).getRetCode());
			owner.sendNewMessage(result, 109);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
