/*
 * Click handler that reloads the current page in the search screen's WebView.
 */
package com.prirenia.search;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final SearchResult searchResult;
	ReloadClickListener(SearchResult mainView){
		this.searchResult = mainView;
	}	
	
	@Override
	public void onClick(View arg0) {
		this.searchResult.webView.reload();
	}

}
