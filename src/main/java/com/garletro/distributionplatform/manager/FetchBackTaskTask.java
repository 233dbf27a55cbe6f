package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.BackTaskEntity;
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

// ## 用户获取回港任务
class FetchBackTaskTask implements Runnable {
	final TaskDataManager owner;
	private final String username;

	FetchBackTaskTask(TaskDataManager owner, String username) {
		this.owner = owner;
		this.username = username;
	}

	@Override
	public void run() {
		try {

			List<NameValuePair> list2 = new ArrayList<NameValuePair>();
			list2.add(new BasicNameValuePair("username", StringUtil.orDefault(username,
					"")));
			NewMyHttpClient mHttpClient = new NewMyHttpClient(TaskDataManager.apl);
			InputStream mstream = NewMyHttpClient.postmethod(
					ApiUrls.getMyBackListUrl, list2);
			HashMap<String, Object> mDatamap = JsonHelper.getCodeObejct(
					mstream, TaskDataManager.apl, BackTaskEntity.class, 112319);
			owner.sendNewMessage(mDatamap, 112319);

		} catch (Exception e) {
			e.printStackTrace();

		}

	}
}
