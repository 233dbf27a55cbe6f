/*
 * Fetches the hero list for a given days value. run posts days as the only form pair to
 * ApiUrls.getHeroesListUrl with a NewMyHttpClient on HeroManager.apl. It parses the reply as
 * HeroEntity data under code 43 and hands the map to owner with that code. A thrown exception is
 * printed, and owner then gets no message.
 */
package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.HeroEntity;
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

class FetchHeroesTask implements Runnable {

	private final String days;
	final /**HeroManager*/HeroManager owner;

	FetchHeroesTask(/**HeroManager*/HeroManager owner, String days) {
		this.owner = owner;
		this.days = days;
	}

	@Override
	public void run() {
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("days", StringUtil.valueOrDefault(days, "")));
			NewMyHttpClient client= new NewMyHttpClient(HeroManager.apl);
			InputStream response = client.posts(ApiUrls.getHeroesListUrl, params);
			// Code 43 is the only thing that tells this result apart from FetchHeroRankTask's,
			// which uses 44.
			HashMap<String, Object> dataList = JsonHelper.getCodeObejct(response, HeroManager.apl, HeroEntity.class, 43);
			owner.sendNewMessage(dataList, 43);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
