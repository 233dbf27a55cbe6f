/*
 * Click handler that launches the SearchResult screen from the given context; it does the same as
 * OpenSearchClickListener and also ignores its stored title view.
 */
package com.prirenia.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class OpenSearchPageClickListener implements View.OnClickListener {
	final SearchTitleView titleView;
	final Context context;
	OpenSearchPageClickListener(SearchTitleView titleView,Context context){
		this.titleView = titleView;
		this.context = context;
	}
	@Override
	public void onClick(View v) {
		this.context.startActivity(new Intent(context, SearchResult.class));
		
	}

}
