/*
 * Click handler for the first button of the network prompt built in showNetToast; it dismisses the
 * dialog and stores nothing.
 */
package com.garletro.distributionplatform;

import android.app.AlertDialog;
import android.view.View;

/**
 * 关闭提示框
 */
class MainBaseActivity$3 implements View.OnClickListener {

	final MainBaseActivity activity;
	private final AlertDialog	dialog;

	MainBaseActivity$3(MainBaseActivity mainbaseactivity, AlertDialog alertdialog)
	{
		activity = mainbaseactivity;
		dialog = alertdialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}
}
