/*
 * Click handler that starts the SearchResult activity from the given context; the stored title
 * view plays no part in the click.
 */
package com.prirenia.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class OpenSearchClickListener implements View.OnClickListener {
	final SearchTitleView titleView;
	final Context context;
	OpenSearchClickListener(SearchTitleView titleView,Context context){
		this.titleView = titleView;
		this.context = context;
	}
	@Override
	public void onClick(View v) {
		
		//open search page
		this.context.startActivity(new Intent(this.context, SearchResult.class));
	}
}
