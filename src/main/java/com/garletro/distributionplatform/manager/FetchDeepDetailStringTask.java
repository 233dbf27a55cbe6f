package com.garletro.distributionplatform.manager;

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

//## 用户获取深度任务是否成功
class FetchDeepDetailStringTask implements Runnable {
	final TaskDataManager owner;
	private final String username, deepId, gameId;

	FetchDeepDetailStringTask(TaskDataManager owner, String username, String deepid,
			String gameid) {
		this.owner = owner;
		this.username = username;
		this.deepId = deepid;
		this.gameId = gameid;
	}

	@Override
	public void run() {
		try {

			List<NameValuePair> list2 = new ArrayList<NameValuePair>();
			list2.add(new BasicNameValuePair("username", StringUtil.orDefault(username,
					"")));
			list2.add(new BasicNameValuePair("deepid", StringUtil.orDefault(deepId, "")));
			list2.add(new BasicNameValuePair("gameid", StringUtil.orDefault(gameId, "")));
			NewMyHttpClient mHttpClient = new NewMyHttpClient(TaskDataManager.opl);
			InputStream mstream = NewMyHttpClient.postmethod(
					ApiUrls.userGetDeepUrl, list2);
			HashMap<String, Object> mDatamap = JsonHelper
					.getStringDetailMap(mstream, TaskDataManager.opl, 112317);
			owner.sendNewMessage(mDatamap, 112317);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
