package com.prirenia.search;

/**
 * 显示搜索历史（888）。
 */
class LoadHistoryTask implements Runnable {
	final SearchResult searchResult;

	LoadHistoryTask(SearchResult searchResult) {
		this.searchResult = searchResult;
	}

	@Override
	public void run() {
		searchResult.handler.sendEmptyMessage(888);
	}
}
