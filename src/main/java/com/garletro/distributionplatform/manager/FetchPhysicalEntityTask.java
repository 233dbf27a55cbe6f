/*
 * Loads the list of physical goods. run posts an empty form to ApiUrls.getGoodsListUrl through a
 * NewMyHttpClient on UserManager.apl. It parses the reply as PhysicalEntity data under code 112308
 * and forwards the map to owner with that code. Errors are printed and swallowed, so owner then
 * gets nothing.
 */
package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.PhysicalEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;

class FetchPhysicalEntityTask implements Runnable {
	final /**UserManager*/UserManager owner;
	

	FetchPhysicalEntityTask(/**UserManager*/UserManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			// Stays empty; posts still takes a parameter list, so an empty one is passed.
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			NewMyHttpClient client= new NewMyHttpClient(UserManager.apl);
			InputStream response = client.posts(ApiUrls.getGoodsListUrl, params);
			HashMap<String, Object> dataList = JsonHelper.getCodeObejct(response, UserManager.apl, PhysicalEntity.class, 112308);
			owner.sendNewMessage(dataList, 112308);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
