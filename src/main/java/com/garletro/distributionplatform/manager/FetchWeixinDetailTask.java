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

// ## 获取和上传公众号状态
class FetchWeixinDetailTask implements Runnable {
	private final String username;
	private final String wxId;
	final TaskDataManager owner;

	FetchWeixinDetailTask(TaskDataManager owner, String username, String wxid) {
		this.owner = owner;
		this.username = username;
		this.wxId = wxid;
	}

	@Override
	public void run() {

		try {
			List<NameValuePair> list2 = new ArrayList<NameValuePair>();
			list2.add(new BasicNameValuePair("username", StringUtil.orDefault(username,
					"")));
			list2.add(new BasicNameValuePair("wxid", StringUtil.orDefault(wxId, "")));
			NewMyHttpClient mHttpClient = new NewMyHttpClient(TaskDataManager.opl);
			InputStream mstream = NewMyHttpClient.postmethod(
					ApiUrls.receiveWxTaskUrl, list2);

			HashMap<String, Object> mDatamap = JsonHelper.getStringDetailMap(
					mstream, TaskDataManager.opl, 11329);
			owner.sendNewMessage(mDatamap, 11329);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
