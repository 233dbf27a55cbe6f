package com.prirenia.search;

import android.view.View;

/**
 * 清除输入框。
 */
class ClearInputClickListener implements View.OnClickListener {
	final SearchResult searchResult;

	ClearInputClickListener(SearchResult searchResult) {
		this.searchResult = searchResult;
	}

	@Override
	public void onClick(View v) {
		searchResult.searchInput.setText("");
	}
}
