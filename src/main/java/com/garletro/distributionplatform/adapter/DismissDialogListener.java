/*
 * Closes the long-press dialog and leaves downloads untouched; ProductAdapter attaches it to the
 * dialog's cancel button.
 */
package com.garletro.distributionplatform.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class DismissDialogListener implements OnClickListener {
	final ProductAdapter owner;
	private final AlertDialog dialog;

	DismissDialogListener(ProductAdapter owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
