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

// ## 获取指定回港任务详情
class FetchBackDetailTask implements Runnable {
	final TaskDataManager owner;
	private final String username, backId, gameId;

	FetchBackDetailTask(TaskDataManager owner, String username, String backid,
			String gameid) {
		this.owner = owner;
		this.username = username;
		this.backId = backid;
		this.gameId = gameid;
	}

	@Override
	public void run() {
		try {

			List<NameValuePair> list2 = new ArrayList<NameValuePair>();
			list2.add(new BasicNameValuePair("username", StringUtil.orDefault(username,
					"")));
			list2.add(new BasicNameValuePair("backid", StringUtil.orDefault(backId, "")));
			list2.add(new BasicNameValuePair("gameid", StringUtil.orDefault(gameId, "")));
			NewMyHttpClient mHttpClient = new NewMyHttpClient(TaskDataManager.apl);
			InputStream mstream = NewMyHttpClient.postmethod(
					ApiUrls.getBackMoreUrl, list2);
			HashMap<String, Object> mDatamap = JsonHelper.getCodeObejct(
					mstream, TaskDataManager.apl, BackTaskEntity.class, 112336);
			owner.sendNewMessage(mDatamap, 112336);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
