/*
 * Posts a click report for one advert as a form to the game-or-ad click endpoint, and is run as a
 * Runnable. The constructor captures the owning AdvertViewPagerAdapter and the advert. The
 * adapter's application object supplies the channel value and the current user's name and IMEI,
 * and the advert's id becomes the gameid field. Any exception while building or sending is printed
 * and swallowed, so a failed report never reaches the code that started the task.
 */
package com.garletro.distributionplatform.adapter;

import com.garletro.distributionplatform.entity.AdvertEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.RequestBuilder;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.StringUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sends the click on an advert together with the user's data to the server.
 */
class AdvertReportTask implements Runnable
{
	/**
	 * Read only for its application field, which run dereferences together with the current user
	 * on every report.
	 */
	final AdvertViewPagerAdapter owner;
	public AdvertReportTask(AdvertViewPagerAdapter p1, AdvertEntity p2)
	{
		owner = p1;
		advert = p2;
		
	}
	private AdvertEntity advert;

	@Override
	public void run()
	{
		// Catching Exception also covers a null current user (a NullPointerException) and request
		// failures; the task then just ends after printing the trace.
		try
		{
			ArrayList<NameValuePair> normalParams = new ArrayList<NameValuePair>();
			normalParams.add(new BasicNameValuePair("gameid", StringUtil.toParam(advert.getId(), "")));
			normalParams.add(new BasicNameValuePair("channelid", StringUtil.toParam(DistributionPlatformApplication.channelId, "")));
			normalParams.add(new BasicNameValuePair("registeredUsersIp", StringUtil.toParam(owner.application.getChannelId(), "")));
			normalParams.add(new BasicNameValuePair("userName", StringUtil.toParam(owner.application.getCurrentUser().getUsername(), "")));
			normalParams.add(new BasicNameValuePair("userImei", StringUtil.toParam(owner.application.getCurrentUser().getImei(), "")));
			normalParams.add(new BasicNameValuePair("adtype", StringUtil.toParam("", "")));

			// The value returned by JsonHelper is discarded; nothing in this task reads the
			// server's answer.
			JsonHelper.getDataUpdata(RequestBuilder.postForm(ApiUrls.gameOrAdClickUrl, normalParams));	
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
