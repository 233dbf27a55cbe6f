/*
 * Click handler for the update dialog's cancel button; it dismisses the dialog without starting
 * any download service.
 */
package com.garletro.distributionplatform;

import android.app.AlertDialog;
import android.view.View;

/**
 * 取消
 */
class MainBaseActivity$6 implements View.OnClickListener {

	final MainBaseActivity activity;

	private final AlertDialog dialog;

	MainBaseActivity$6(MainBaseActivity migrationsuccessactivity,
			AlertDialog alertdialog) {
		activity = migrationsuccessactivity;
		dialog = alertdialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}
}
