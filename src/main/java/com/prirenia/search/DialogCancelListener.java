/*
 * Button handler for the clear-history dialog that does nothing, so pressing its button only
 * dismisses the dialog.
 */
package com.prirenia.search;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final ClearHistoryClickListener owner;
	DialogCancelListener(ClearHistoryClickListener owner){
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		
	}
}
