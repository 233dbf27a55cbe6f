package com.prirenia.search;

import android.view.View;

/**
 * 点输入框：没字时显示推荐和历史，有字时显示联想词。
 */
class SearchInputClickListener implements View.OnClickListener {
	final SearchResult searchResult;

	SearchInputClickListener(SearchResult searchResult) {
		this.searchResult = searchResult;
	}

	@Override
	public void onClick(View v) {
		searchResult.webContainer.setVisibility(View.GONE);
		searchResult.errorView.setVisibility(View.GONE);
		if (searchResult.searchInput.getText().length() == 0) {
			searchResult.recommendContainer.setVisibility(View.VISIBLE);
			searchResult.handler.post(searchResult.loadHistoryTask);
		} else {
			searchResult.autoSearchListView.setVisibility(View.VISIBLE);
		}
	}
}
