package com.prirenia.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.prirenia.util.network.NetworkUtil;

import java.util.List;

/**
 * 网络变化：断网显示提示条；联网时隐藏，并上传还没上传的搜索记录。
 */
class NetworkChangeReceiver extends BroadcastReceiver {
	final SearchResult searchResult;

	NetworkChangeReceiver(SearchResult searchResult) {
		this.searchResult = searchResult;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (NetworkUtil.isNetworkAvailable(context)) {
			searchResult.networkErrorBanner.setVisibility(View.GONE);
			List<SearchRecord> pending = searchResult.tracker.getPendingSearches();
			if (!pending.isEmpty()) {
				searchResult.uploadSearchHistory(pending);
			}
		} else {
			searchResult.networkErrorBanner.setVisibility(View.VISIBLE);
		}
	}
}
