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

// ## 分页获取提前告知产品列表
class TaskProductPageTask implements Runnable {

	private final String pageIndex;
	private final String pageSize;
	final TaskDataManager owner;

	TaskProductPageTask(TaskDataManager owner, String pageindex, String pagesize) {
		this.owner = owner;
		pageIndex = pageindex;
		pageSize = pagesize;
	}

	@Override
	public void run() {

		try {
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("pageIndex", StringUtil.orDefault(pageIndex,
					"")));
			list.add(new BasicNameValuePair("pageSize", StringUtil.orDefault(pageSize,
					"")));
			NewMyHttpClient mHttpClient = new NewMyHttpClient(TaskDataManager.apl);
			InputStream mstream = NewMyHttpClient.postmethod(
					ApiUrls.advanceNoticeListUrl, list);
			HashMap<String, Object> mDatamap = JsonHelper.getCodeObejct(
					mstream, TaskDataManager.apl, TaskProductEntity.class, 40);
			owner.sendNewMessage(mDatamap, 40);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
