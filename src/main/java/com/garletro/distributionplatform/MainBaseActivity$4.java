/*
 * Click handler for the network prompt's second button: it stores nottoast = "YES" in the "gsp"
 * preferences through savetoshare, then dismisses the dialog.
 */
package com.garletro.distributionplatform;

import android.app.AlertDialog;
import android.view.View;

/**
 * 不再提示
 */
class MainBaseActivity$4 implements View.OnClickListener {

	final MainBaseActivity activity;
	private final AlertDialog	dialog;

	MainBaseActivity$4(MainBaseActivity mainbaseactivity, AlertDialog alertdialog)
	{
		activity = mainbaseactivity;
		dialog = alertdialog;
	}

	public void onClick(View view) {
		activity.savetoshare();
		dialog.dismiss();
	}
}
