/*
 * When run, posts a click report for one game to ApiUrls.gameOrAdClickUrl. It builds form fields
 * from the game id, the application's channel values and the current user's name and IMEI, sends
 * them with RequestBuilder.postForm, and parses the returned stream with JsonHelper.getDataUpdata
 * before logging the result. Any Exception from building, sending or parsing is caught and
 * printed, so none reaches the caller of run. The adapter reference serves only to reach its
 * application field.
 */
package com.garletro.distributionplatform.adapter;

import android.util.Log;

import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.RequestBuilder;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//渠道上报
class ChannelReportTask implements Runnable {

	/**
	 * Supplies the application object whose channel id and current user fill the request fields.
	 */
	final TAdvertViewPagerAdapter adapter;
	private String gameId;
	public ChannelReportTask(TAdvertViewPagerAdapter adapter, String gameId) {
		this.adapter = adapter;
		this.gameId = gameId;
	}
	@Override
	public void run() {
		Object result = null;

		try {

			String requestUrl = ApiUrls.gameOrAdClickUrl;
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("gameid", StringUtil
					.toParamValue(gameId, "")));
			nameValuePairs.add(new BasicNameValuePair("channelid",
					StringUtil.toParamValue(DistributionPlatformApplication.umengChannel, "")));
			// The registeredUsersIp field is filled from the application's getChannelId().
			nameValuePairs.add(new BasicNameValuePair("registeredUsersIp",
					StringUtil.toParamValue(adapter.application.getChannelId(), "")));
			nameValuePairs.add(new BasicNameValuePair("userName",
					StringUtil.toParamValue(adapter.application.getCurrentUser().getUsername(), "")));
			nameValuePairs.add(new BasicNameValuePair("userImei",
					StringUtil.toParamValue(adapter.application.getCurrentUser().getImei(), "")));
			nameValuePairs.add(new BasicNameValuePair("adtype",
					StringUtil.toParamValue("", "")));
			java.io.InputStream jsonResult = RequestBuilder.postForm(requestUrl,
					nameValuePairs);

			// A null parse result makes result.toString() throw, and the catch below absorbs that
			// along with network and parse failures.
			result = JsonHelper.getDataUpdata(jsonResult);
			Log.i("result",result.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
		

	}
}
