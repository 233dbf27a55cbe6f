package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.DataEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;

class FetchDataTask implements Runnable {

	final TaskDataManager owner;

	FetchDataTask(TaskDataManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		List<NameValuePair> list2 = new ArrayList<NameValuePair>();
		NewMyHttpClient mHttpClient = new NewMyHttpClient(TaskDataManager.apl);
		InputStream mstream = NewMyHttpClient.postmethod(
				ApiUrls.getAppUpdateTimeUrl, list2);
		try {

			HashMap<String, Object> mDatamap = JsonHelper.getCodeObejct(mstream, TaskDataManager.apl, DataEntity.class, 112312);
			owner.sendNewMessage(mDatamap, 112312);
		} catch (Exception e) {
			e.printStackTrace();

		}

	}
}
