/*
 * Shows a confirmation dialog before search history is cleared.
 */
package com.prirenia.search;

import android.app.AlertDialog;
import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {
	final SearchResult searchResult;
	ClearHistoryClickListener(SearchResult mainView){
		this.searchResult = mainView;
	}
	
	@Override
	public void onClick(View arg0) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this.searchResult);
        // Clearing happens only in ClearConfirmListener, which is attached to the negative button;
        // the positive button gets DialogCancelListener, which does nothing.
        dialog.setTitle("温馨提示").setMessage("确定清空所有搜索历史？")
        .setPositiveButton("返回", new DialogCancelListener(this)).setNegativeButton("确定",new ClearConfirmListener(this))
        .show();

	}

}
