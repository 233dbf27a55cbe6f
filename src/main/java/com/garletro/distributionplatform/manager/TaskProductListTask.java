package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.TaskProductEntity;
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

// ## 获取未接收任务列表
class TaskProductListTask implements Runnable {

	private final String username, pageIndex, pageSize;
	final TaskDataManager owner;

	TaskProductListTask(TaskDataManager owner, String username,
			String pageindex, String pagesize) {
		this.owner = owner;
		this.username = username;
		pageIndex = pageindex;
		pageSize = pagesize;
	}

	@Override
	public void run() {
		try {
			List<NameValuePair> list2 = new ArrayList<NameValuePair>();
			list2.add(new BasicNameValuePair("username", StringUtil.orDefault(username,
					"")));
			list2.add(new BasicNameValuePair("pageindex", StringUtil.orDefault(
					pageIndex, "")));
			list2.add(new BasicNameValuePair("pagesize", StringUtil.orDefault(pageSize,
					"")));
			NewMyHttpClient mHttpClient = new NewMyHttpClient(TaskDataManager.apl);
			InputStream mstream = NewMyHttpClient.postmethod(
					ApiUrls.notReceivingTaskListUrl, list2);
			HashMap<String, Object> mDatamap = JsonHelper.getCodeObejct(
					mstream, TaskDataManager.apl, TaskProductEntity.class, 38);
			owner.sendNewMessage(mDatamap, 38);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
