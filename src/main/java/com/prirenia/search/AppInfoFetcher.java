/*
 * Background task that asks the app's own API for a search source value, keyed by this device's
 * app key, and stores it in AdConfig.searchFrom for later search URLs.
 */
package com.prirenia.search;

import android.content.Context;

import com.prirenia.api.ApiUrls;
import com.prirenia.util.LogUtil;
import com.prirenia.util.information.AdConfig;
import com.prirenia.util.information.DeviceIdentityProvider;

final class AppInfoFetcher implements Runnable {
	final Context context;
	AppInfoFetcher(Context context){
		this.context = context;
	}
    public void run() {
		String info = SearchResult.httpGetRequest(new ApiUrls(false).getBaseUrl() + "api/v2/Search?appkey="+
  			DeviceIdentityProvider.getInstance(this.context).getAppKey());
		LogUtil.debug("info:"+info);
  		if(!info.isEmpty()){
  			// Drops the first and last characters of the response; for example, a 7-character body
  			// keeps characters 1 to 5.
  			AdConfig.searchFrom = info.substring(1, info.length()-1);
  			LogUtil.debug("info:"+AdConfig.searchFrom);
  		}
	}
}
