package com.prirenia.search;

import android.view.View;

/**
 * Steps the result WebView back one page in its history.
 */
class GoBackClickListener implements View.OnClickListener {
	final SearchResult searchResult;
	GoBackClickListener(SearchResult mainView){
		this.searchResult = mainView;
	}	
	
	@Override
	public void onClick(View arg0) {
		this.searchResult.webView.goBack();
	}

}
