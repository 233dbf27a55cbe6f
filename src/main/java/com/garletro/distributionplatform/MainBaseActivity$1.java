/*
 * Click handler for the exit dialog's exit button. It sets isStart to false in the private
 * "startmode" preferences and commits that write synchronously. Then it dismisses the dialog and
 * finishes the activity, in that order.
 */
package com.garletro.distributionplatform;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * 退出监听
 */
class MainBaseActivity$1 implements View.OnClickListener {

	final MainBaseActivity activity;
	private final AlertDialog	dialog;

	MainBaseActivity$1(MainBaseActivity mainbaseactivity, AlertDialog alertdialog){
		activity = mainbaseactivity;
		dialog = alertdialog;
	}

	public void onClick(View view) {
		SharedPreferences startup = activity.getSharedPreferences("startmode",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = startup.edit();

		edit.putBoolean("isStart", false);
		edit.commit();
		dialog.dismiss();
		activity.finish();
	}
}
