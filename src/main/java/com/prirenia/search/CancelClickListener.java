package com.prirenia.search;

import android.view.View;

/**
 * 取消：关闭搜索页。
 */
class CancelClickListener implements View.OnClickListener {
	final SearchResult searchResult;

	CancelClickListener(SearchResult searchResult) {
		this.searchResult = searchResult;
	}

	@Override
	public void onClick(View v) {
		searchResult.finish();
	}
}
