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
 * 用户中心--提交提现
 */
class SubmitWithdrawalTask implements Runnable {
	final UserApiManager owner;
	private final String username;
	private final String points;
	private final String money;
	private final String userPhone;
	private final String memo;
	private final String userPwd;
	private final String imei;
	private final String channelId;
	private final String gameNum;
	private final String gameType;
	private final String aliPayName;
	private final String aliPayAccount;

	SubmitWithdrawalTask(UserApiManager owner, String username,
			String points, String money, String userPhone, String memo,
			String userPwd, String imei, String channelId, String gameNum,
			String gameType, String aliPayName, String aliPayAccount) {
		this.owner = owner;
		this.username = username;
		this.points = points;
		this.money = money;
		this.userPhone = userPhone;
		this.memo = memo;
		this.userPwd = userPwd;
		this.imei = imei;
		this.channelId = channelId;
		this.gameNum = gameNum;
		this.gameType = gameType;
		this.aliPayName = aliPayName;
		this.aliPayAccount = aliPayAccount;
	}

	@Override
	public void run() {
		try {
			List<BasicNameValuePair> datas = new ArrayList<BasicNameValuePair>();
			datas.add(new BasicNameValuePair("username", StringUtil
					.encode(this.username, "")));
			datas.add(new BasicNameValuePair("points", StringUtil
					.encode(this.points, "")));
			datas.add(new BasicNameValuePair("money", StringUtil.encode(
					this.money, "")));
			datas.add(new BasicNameValuePair("userphone", StringUtil.encode(
					this.userPhone, "")));
			datas.add(new BasicNameValuePair("memo", StringUtil
					.encode(this.memo, "")));
			datas.add(new BasicNameValuePair("userpwd", StringUtil
					.encode(this.userPwd, "")));
			datas.add(new BasicNameValuePair("imei", StringUtil
					.encode(this.imei, "")));
			datas.add(new BasicNameValuePair("channelid", StringUtil
					.encode(this.channelId, "")));
			datas.add(new BasicNameValuePair("gameNum", StringUtil
					.encode(this.gameNum, "")));
			datas.add(new BasicNameValuePair("gameType", StringUtil
					.encode(this.gameType, "")));
			datas.add(new BasicNameValuePair("aliPayName", StringUtil
					.encode(this.aliPayName, "")));
			datas.add(new BasicNameValuePair("aliPayAccount", StringUtil
					.encode(this.aliPayAccount, "")));
			NewMyHttpClient apiRequest = new NewMyHttpClient(UserApiManager.apl);
			InputStream jsonInputStream = apiRequest.postmethod(
					ApiUrls.exchangeMoneyUrl, datas);
			HashMap<String, Object> objs = com.garletro.distributionplatform.net.JsonHelper
					.getCodeObejct(
							jsonInputStream,
							UserApiManager.apl,
							com.garletro.distributionplatform.entity.StateEntity.class,
							112346);
			this.owner.sendNewMessage(objs, 112346);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
