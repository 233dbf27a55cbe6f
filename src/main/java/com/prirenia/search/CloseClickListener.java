/*
 * Click handler that closes the search screen by finishing its SearchResult activity.
 */
package com.prirenia.search;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final SearchResult searchResult;
	CloseClickListener(SearchResult mainView){
		this.searchResult = mainView;
	}
	@Override
	public void onClick(View arg0) {
		this.searchResult.finish();
	}

}
