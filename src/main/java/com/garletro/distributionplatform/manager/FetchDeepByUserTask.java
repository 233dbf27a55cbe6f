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

// ## 获取用户领取的深度任务列表
class FetchDeepByUserTask implements Runnable {
	final TaskDataManager owner;
	private final String username;

	FetchDeepByUserTask(TaskDataManager owner, String username) {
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
					ApiUrls.getDeepListUrl, list2);
			HashMap<String, Object> mDatamap = JsonHelper.getCodeObejct(
					mstream, TaskDataManager.apl, DeepEntity.class, 112315);
			owner.sendNewMessage(mDatamap, 112315);

		} catch (Exception e) {
			e.printStackTrace();

		}

	}
}
