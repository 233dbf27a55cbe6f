/*
 * Records a click on an advert by posting a form to the game-or-ad click endpoint when run. The
 * advert id, channel and current-user details are read from the adapter's application at run time,
 * not when the runnable is built, so they reflect the user signed in when it executes. Any
 * exception, including one from a null current user, is caught and printed, and the parsed
 * response is thrown away.
 */
package com.garletro.distributionplatform.adapter;

import com.garletro.distributionplatform.entity.AdvertEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.RequestBuilder;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class AdvertRequestRunnable implements Runnable {
	final TAdvertViewPagerAdapter adapter;
	private AdvertEntity advert;

	public AdvertRequestRunnable(TAdvertViewPagerAdapter adapter, AdvertEntity advert) {
		this.adapter = adapter;
		this.advert = advert;
	}

	@Override
	public void run() {
		try {
			// Every value goes through StringUtil.toParamValue with an empty-string fallback
			// before it is added to the form.
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("gameid", com.garletro.distributionplatform.util.StringUtil.toParamValue(advert.getId(), "")));
			parameters.add(new BasicNameValuePair("channelid", com.garletro.distributionplatform.util.StringUtil.toParamValue(DistributionPlatformApplication.umengChannel, "")));
			parameters.add(new BasicNameValuePair("registeredUsersIp", com.garletro.distributionplatform.util.StringUtil.toParamValue(adapter.application.getChannelId(), "")));
			parameters.add(new BasicNameValuePair("userName", com.garletro.distributionplatform.util.StringUtil.toParamValue(adapter.application.getCurrentUser().getUsername(), "")));
			parameters.add(new BasicNameValuePair("userImei", com.garletro.distributionplatform.util.StringUtil.toParamValue(adapter.application.getCurrentUser().getImei(), "")));
			parameters.add(new BasicNameValuePair("adtype", com.garletro.distributionplatform.util.StringUtil.toParamValue("", "")));
			// Only the side effect of sending the request matters; the value returned by
			// getDataUpdata is not used.
			JsonHelper.getDataUpdata(RequestBuilder.postForm(ApiUrls.gameOrAdClickUrl, parameters));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
