/*
 * Click handler for the exit dialog's cancel button; it only dismisses the dialog and leaves the
 * activity running.
 */
package com.garletro.distributionplatform;

import android.app.AlertDialog;
import android.view.View;

/**
 * 取消
 */
class MainBaseActivity$2 implements View.OnClickListener {

	final MainBaseActivity activity;
	private final AlertDialog	dialog;

	MainBaseActivity$2(MainBaseActivity mainbaseactivity, AlertDialog alertdialog){
		activity = mainbaseactivity;
		dialog = alertdialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}
}
