package com.prirenia.search;

import android.view.View;

import com.prirenia.api.ApiUrls;
import com.prirenia.util.network.NetworkUtil;

/**
 * 加载热门推荐：有网络时从网上取（1006），否则用数据库里的（1314）；同时显示搜索历史。
 */
class LoadRecommendTask implements Runnable {
	final SearchResult searchResult;

	LoadRecommendTask(SearchResult searchResult) {
		this.searchResult = searchResult;
	}

	@Override
	public void run() {
		searchResult.recommendContainer.setVisibility(View.VISIBLE);
		if (NetworkUtil.isNetworkAvailable(searchResult)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					searchResult.parseRecommentInfo(SearchResult.httpPostRequest(ApiUrls.searchUrl("http://top.baidu.com/gen_json?b=1&from=1011201c")));
				}
			}).start();
		} else {
			searchResult.networkErrorBanner.setVisibility(View.VISIBLE);
			searchResult.handler.sendEmptyMessage(1314);
		}
		searchResult.handler.post(searchResult.loadHistoryTask);
	}
}
