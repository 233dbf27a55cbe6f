/*
 * Dialog button handler that clears search history through the search screen's tracker, then posts
 * message 888 to that screen's handler.
 */
package com.prirenia.search;

import android.content.DialogInterface;

class ClearConfirmListener implements DialogInterface.OnClickListener {
	final ClearHistoryClickListener owner;
	ClearConfirmListener(ClearHistoryClickListener owner){
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		this.owner.searchResult.tracker.cleanupSearches();           
		this.owner.searchResult.handler.sendEmptyMessage(888);
	}
}
