package com.prirenia.search;

import android.view.View;

/**
 * Steps the result WebView forward one page in its history.
 */
class GoForwardClickListener implements View.OnClickListener {
	final SearchResult searchResult;
	GoForwardClickListener(SearchResult mainView){
		this.searchResult = mainView;
	}
	@Override
	public void onClick(View arg0) {
		this.searchResult.webView.goForward();
	}

}
