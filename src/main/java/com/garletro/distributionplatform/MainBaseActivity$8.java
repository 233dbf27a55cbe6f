/*
 * Click handler on the background of the prompt shown by isPrompt; one tap anywhere on that
 * background dismisses the dialog.
 */
package com.garletro.distributionplatform;

import android.app.AlertDialog;
import android.view.View;

/**
 * 关闭提示
 */
class MainBaseActivity$8 implements View.OnClickListener {

	final MainBaseActivity activity;

	private final AlertDialog dialog;

	MainBaseActivity$8(MainBaseActivity migrationactivity,
			AlertDialog alertdialog) {
		activity = migrationactivity;
		dialog = alertdialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}
}
