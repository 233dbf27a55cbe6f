package com.prirenia.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.prirenia.util.network.NetworkUtil;

/**
 * 输入变化：有字时显示清除按钮并取联想词，清空时回到推荐和历史。
 */
class SearchTextWatcher implements TextWatcher {
	final SearchResult searchResult;

	SearchTextWatcher(SearchResult searchResult) {
		this.searchResult = searchResult;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		searchResult.keyword = s.toString().trim();
		if (searchResult.keyword.length() > 0) {
			searchResult.clearInputButton.setVisibility(View.VISIBLE);
			searchResult.recommendContainer.setVisibility(View.GONE);
			searchResult.autoSearchListView.setVisibility(View.VISIBLE);
			if (NetworkUtil.isNetworkAvailable(searchResult)) {
				searchResult.searchAdapter = new SuggestFetchThread(searchResult);
				searchResult.searchAdapter.start();
			}
		} else {
			searchResult.clearInputButton.setVisibility(View.GONE);
			searchResult.autoSearchListView.setVisibility(View.GONE);
			searchResult.webContainer.setVisibility(View.GONE);
			searchResult.recommendContainer.setVisibility(View.VISIBLE);
			searchResult.handler.post(searchResult.loadHistoryTask);
		}
	}
}
