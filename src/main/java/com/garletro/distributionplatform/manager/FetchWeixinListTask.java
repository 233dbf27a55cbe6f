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

// ## 获取用户公众号列表
class FetchWeixinListTask implements Runnable {

	private final String username, wxType, pageSize, pageIndex;
	final TaskDataManager owner;

	FetchWeixinListTask(TaskDataManager owner, String username, String wxType,
			String pageSize, String pageindex) {
		this.owner = owner;

		this.username = username;
		this.wxType = wxType;
		this.pageSize = pageSize;
		this.pageIndex = pageindex;
	}

	@Override
	public void run() {
		try {

			List<NameValuePair> list2 = new ArrayList<NameValuePair>();
			list2.add(new BasicNameValuePair("username", StringUtil.orDefault(username,
					"")));
			list2.add(new BasicNameValuePair("wxtype", StringUtil.orDefault(wxType, "")));
			list2.add(new BasicNameValuePair("pagesize", StringUtil.orDefault(pageSize,
					"")));
			list2.add(new BasicNameValuePair("pageindex", StringUtil.orDefault(
					pageIndex, "")));
			NewMyHttpClient mHttpClient = new NewMyHttpClient(TaskDataManager.apl);
			InputStream mstream = NewMyHttpClient.posts(
					ApiUrls.getMyWxPubInfoListUrl, list2);
			HashMap<String, Object> mDatamap = JsonHelper.getCodeObejct(
					mstream, TaskDataManager.apl, weixinEntity.class, 11326);
			owner.sendNewMessage(mDatamap, 11326);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
