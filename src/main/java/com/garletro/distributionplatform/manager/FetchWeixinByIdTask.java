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

// ## 获取公众号详情
class FetchWeixinByIdTask implements Runnable {

	private final String wxId, username;
	final TaskDataManager owner;

	FetchWeixinByIdTask(TaskDataManager owner, String wxid, String username) {
		this.owner = owner;
		this.wxId = wxid;
		this.username = username;
	}

	@Override
	public void run() {

		try {

			List<NameValuePair> list2 = new ArrayList<NameValuePair>();
			list2.add(new BasicNameValuePair("wxid", StringUtil.orDefault(wxId, "")));
			list2.add(new BasicNameValuePair("username", StringUtil.orDefault(username,
					"")));
			NewMyHttpClient mHttpClient = new NewMyHttpClient(TaskDataManager.apl);
			InputStream mstream = NewMyHttpClient.postmethod(
					ApiUrls.getWxMoreDetailedUrl, list2);
			HashMap<String, Object> mDatamap = JsonHelper.getCodeObejct(
					mstream, TaskDataManager.apl, weixinEntity.class, 11328);
			owner.sendNewMessage(mDatamap, 11328);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
