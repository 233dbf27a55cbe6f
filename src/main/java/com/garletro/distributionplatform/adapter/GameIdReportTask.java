/*
 * Posts a click report for one game id as a form to the game-or-ad click endpoint, and is run as a
 * Runnable. It builds the same fields as the advert report but takes the id as a plain string. The
 * channel value and the current user's name and IMEI come from the owning AdvertViewPagerAdapter's
 * application object. The helper's result is logged under the tag "result"; any exception is
 * printed and swallowed.
 */
package com.garletro.distributionplatform.adapter;

import android.util.Log;

import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.RequestBuilder;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.StringUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sends the click on a game, given by its id, together with the user's data to the server.
 */
class GameIdReportTask implements Runnable
{
	final AdvertViewPagerAdapter owner;
	public GameIdReportTask(AdvertViewPagerAdapter p1, String p2)
	{
		owner = p1;
		gameId = p2;
		
	}
	/**
	 * Sent unchanged as the gameid field.
	 */
	private String gameId;

	@Override
	public void run()
	{
		try
		{
			ArrayList<NameValuePair> normalParams = new ArrayList<NameValuePair>();
			normalParams.add(new BasicNameValuePair("gameid", StringUtil.toParam(gameId, "")));
			normalParams.add(new BasicNameValuePair("channelid", StringUtil.toParam(DistributionPlatformApplication.channelId, "")));
			normalParams.add(new BasicNameValuePair("registeredUsersIp", StringUtil.toParam(owner.application.getChannelId(), "")));
			normalParams.add(new BasicNameValuePair("userName", StringUtil.toParam(owner.application.getCurrentUser().getUsername(), "")));
			normalParams.add(new BasicNameValuePair("userImei", StringUtil.toParam(owner.application.getCurrentUser().getImei(), "")));
			normalParams.add(new BasicNameValuePair("adtype", StringUtil.toParam("", "")));

			// Logging calls toString on the helper's result, so a null result ends in the catch
			// block instead of the log.
			Log.i("result", JsonHelper.getDataUpdata(RequestBuilder.postForm(ApiUrls.gameOrAdClickUrl, normalParams)).toString());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
