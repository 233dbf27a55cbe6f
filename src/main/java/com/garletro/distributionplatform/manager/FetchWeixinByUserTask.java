package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.weixinEntity;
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

// ## 获取用户微信公众号列表
class FetchWeixinByUserTask implements Runnable {

	private final String username;
	final TaskDataManager owner;

	FetchWeixinByUserTask(TaskDataManager owner, String username) {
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
			InputStream mstream = NewMyHttpClient.posts(
					ApiUrls.getWxPubInfoListUrl, list2);
			HashMap<String, Object> mDatamap = JsonHelper.getCodeObejct(
					mstream, TaskDataManager.apl, weixinEntity.class, 11327);
			owner.sendNewMessage(mDatamap, 11327);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
