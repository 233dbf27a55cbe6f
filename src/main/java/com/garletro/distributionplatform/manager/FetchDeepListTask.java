package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.DeepEntity;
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

// ## 获取深度任务列表
class FetchDeepListTask implements Runnable {
	final TaskDataManager owner;
	private final String username, pageSize, pageIndex;

	FetchDeepListTask(TaskDataManager owner, String username, String pagesize,
			String pageindex) {
		this.owner = owner;

		this.username = username;
		this.pageSize = pagesize;
		this.pageIndex = pageindex;
	}

	@Override
	public void run() {
		try {

			List<NameValuePair> list2 = new ArrayList<NameValuePair>();
			list2.add(new BasicNameValuePair("username", StringUtil.orDefault(username,
					"")));
			list2.add(new BasicNameValuePair("pagesize", StringUtil.orDefault(pageSize,
					"")));
			list2.add(new BasicNameValuePair("pageindex", StringUtil.orDefault(
					pageIndex, "")));
			NewMyHttpClient mHttpClient = new NewMyHttpClient(TaskDataManager.apl);
			InputStream mstream = NewMyHttpClient.posts(
					ApiUrls.getMyDeepListUrl, list2);
			HashMap<String, Object> mDatamap = JsonHelper.getCodeObejct(
					mstream, TaskDataManager.apl, DeepEntity.class, 112325);
			owner.sendNewMessage(mDatamap, 112325);

		} catch (Exception e) {
			e.printStackTrace();

		}

	}
}
