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

// ## 上传公众号
class UploadWeixinImageTask implements Runnable {

	private final String username, imageData, wxId;
	final TaskDataManager owner;

	UploadWeixinImageTask(TaskDataManager owner, String username, String wxid,
			String imagebs) {
		this.owner = owner;
		this.username = username;
		this.imageData = imagebs;
		this.wxId = wxid;
	}

	@Override
	public void run() {
		try {
			List<NameValuePair> list2 = new ArrayList<NameValuePair>();
			list2.add(new BasicNameValuePair("username", StringUtil.orDefault(username,
					"")));
			list2.add(new BasicNameValuePair("wxid", StringUtil.orDefault(wxId, "")));
			list2.add(new BasicNameValuePair("imagebs", imageData));
			NewMyHttpClient mHttpClient = new NewMyHttpClient(TaskDataManager.opl);
			InputStream mstream = NewMyHttpClient.postmethod(
					ApiUrls.upLoadWxPicUrl, list2);
			HashMap<String, Object> mDatamap = JsonHelper.getStringDetailMap(
					mstream, TaskDataManager.opl, 11330);
			owner.sendNewMessage(mDatamap, 11330);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
