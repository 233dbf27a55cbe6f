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

// ## 上传深度任务
class UploadDeepImageTask implements Runnable {
	final TaskDataManager owner;
	private final String username, deepId, gameId, imageData;

	UploadDeepImageTask(TaskDataManager owner, String username, String deepid,
			String gameid, String imagebs) {
		this.owner = owner;
		this.username = username;
		this.deepId = deepid;
		this.gameId = gameid;
		this.imageData = imagebs;
	}

	@Override
	public void run() {
		try {

			List<NameValuePair> list2 = new ArrayList<NameValuePair>();
			list2.add(new BasicNameValuePair("username", StringUtil.orDefault(username,
					"")));
			list2.add(new BasicNameValuePair("deepid", StringUtil.orDefault(deepId, "")));
			list2.add(new BasicNameValuePair("gameid", StringUtil.orDefault(gameId, "")));
			list2.add(new BasicNameValuePair("imagebs", imageData));
			NewMyHttpClient mHttpClient = new NewMyHttpClient(TaskDataManager.opl);
			InputStream mstream = NewMyHttpClient.postmethod(
					ApiUrls.uploadDeepImagesUrl, list2);
			HashMap<String, Object> mDatamap = JsonHelper
					.getStringDetailMap(mstream, TaskDataManager.opl, 112318);
			owner.sendNewMessage(mDatamap, 112318);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
