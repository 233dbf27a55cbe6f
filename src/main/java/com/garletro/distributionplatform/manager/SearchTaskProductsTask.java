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
 * 赚金币—高级赚金币
 */
class SearchTaskProductsTask implements Runnable {
	final TaskApiManager owner;
	private final String strWhere;
	private final String username;
	private final String pageIndex;
	private final String pageSize;

	SearchTaskProductsTask(TaskApiManager owner, String strWhere,
			String username, String pageIndex, String pageSize) {
		this.owner = owner;
		this.strWhere = strWhere;
		this.username = username;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public void run() {
		try {

			List<BasicNameValuePair> datas = new ArrayList<BasicNameValuePair>();
			datas.add(new BasicNameValuePair("strwhere", StringUtil.encode(
					this.strWhere, "")));
			datas.add(new BasicNameValuePair("username", StringUtil.encode(
					this.username, "")));
			datas.add(new BasicNameValuePair("pageIndex", StringUtil.encode(
					this.pageIndex, "")));
			datas.add(new BasicNameValuePair("pageSize", StringUtil.encode(
					this.pageSize, "")));
			NewMyHttpClient apiRequest = new NewMyHttpClient(TaskApiManager.apl);
			InputStream jsonInputStream = apiRequest.posts(
					ApiUrls.highYieldUrl, datas);
			HashMap<String, Object> objs = com.garletro.distributionplatform.net.JsonHelper
					.getCodeObejct(
							jsonInputStream,
							TaskApiManager.apl,
							com.garletro.distributionplatform.entity.TaskProductEntity.class,
							41);

			this.owner.sendNewMessage(objs, 41);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
