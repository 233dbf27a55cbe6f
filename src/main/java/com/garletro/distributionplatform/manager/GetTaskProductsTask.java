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
 * 任务中心 积分墙
 */
class GetTaskProductsTask implements Runnable {
	final TaskApiManager owner;
	private final String gameAppName;
	private final String username;
	private final String pageIndex;
	private final String pageSize;

	GetTaskProductsTask(TaskApiManager owner, String gameAppName,
			String username, String pageIndex, String pageSize) {
		this.owner = owner;
		this.gameAppName = gameAppName;
		this.username = username;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public void run() {
		try {
			List<BasicNameValuePair> datas = new ArrayList<BasicNameValuePair>();
			datas.add(new BasicNameValuePair("gameAppName", StringUtil.encode(
					this.gameAppName, "")));
			datas.add(new BasicNameValuePair("username", StringUtil.encode(
					this.username, "")));
			datas.add(new BasicNameValuePair("pageIndex", StringUtil.encode(
					this.pageIndex, "")));
			datas.add(new BasicNameValuePair("pageSize", StringUtil.encode(
					this.pageSize, "")));
			datas.add(new BasicNameValuePair("orderfile", StringUtil.encode(
					"", "")));
			NewMyHttpClient apiRequest = new NewMyHttpClient(TaskApiManager.apl);
			InputStream jsonInputStream = apiRequest.posts(
					ApiUrls.searchGameUrl, datas);
			HashMap<String, Object> objs = com.garletro.distributionplatform.net.JsonHelper
					.getCodeObejct(
							jsonInputStream,
							TaskApiManager.apl,
							com.garletro.distributionplatform.entity.TaskProductEntity.class,
							13);
			this.owner.sendNewMessage(objs, 13);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
