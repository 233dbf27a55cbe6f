/*
 * Requests the hero list for a ranking view. run sends hot as the single form pair days to
 * ApiUrls.getHeroesListUrl through a NewMyHttpClient on HeroManager.apl. It parses the reply as
 * HeroEntity data and forwards the map to owner, both under code 44. Exceptions are printed and
 * dropped, leaving owner without a message.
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

class FetchHeroRankTask implements Runnable {

	private final String hot;
	final /**HeroManager*/HeroManager owner;

	FetchHeroRankTask(/**HeroManager*/HeroManager owner, String hot) {
		this.owner = owner;
		this.hot = hot;
	}

	@Override
	public void run() {
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("days", StringUtil.valueOrDefault(hot, "")));
			NewMyHttpClient client= new NewMyHttpClient(HeroManager.apl);
			InputStream response = client.posts(ApiUrls.getHeroesListUrl, params);
			// Uses the same URL and parameter as FetchHeroesTask; only code 44, against its 43,
			// sets the two results apart.
			HashMap<String, Object> dataList = JsonHelper.getCodeObejct(response, HeroManager.apl, HeroEntity.class, 44);
			owner.sendNewMessage(dataList, 44);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
