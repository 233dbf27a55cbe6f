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
 * 用户中心--提现记录
 */
class GetWithdrawalHistoryTask implements Runnable {
	final UserApiManager owner;
	private final String username;
	private final String pageIndex;
	private final String pageSize;

	GetWithdrawalHistoryTask(UserApiManager owner, String tourl,
			String pageIndex, String pageSize) {
		this.owner = owner;
		this.username = tourl;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public void run() {
		try {
			List<BasicNameValuePair> datas = new ArrayList<BasicNameValuePair>();
			datas.add(new BasicNameValuePair("username", StringUtil.encode(
					this.username, "")));
			datas.add(new BasicNameValuePair("pageIndex", StringUtil.encode(
					this.pageIndex, "")));
			datas.add(new BasicNameValuePair("pageSize", StringUtil.encode(
					this.pageSize, "")));
			NewMyHttpClient apiRequest = new NewMyHttpClient(UserApiManager.apl);
			InputStream jsonInputStream = apiRequest.posts(
					ApiUrls.myMoneyRecUrl, datas);
			HashMap<String, Object> objs = com.garletro.distributionplatform.net.JsonHelper
					.getCodeObejct(
							jsonInputStream,
							UserApiManager.apl,
							com.garletro.distributionplatform.entity.WithdrawalHistoryEntity.class,
							24);
			this.owner.sendNewMessage(objs, 24);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
