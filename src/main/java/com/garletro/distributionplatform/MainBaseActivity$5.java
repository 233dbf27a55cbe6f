/*
 * Click handler for the confirm button of the update dialog shown by isUpdata. It starts
 * DownloadFileService with an explicit intent built on the application context, then dismisses the
 * dialog while the activity stays open.
 */
package com.garletro.distributionplatform;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garletro.distributionplatform.service.DownloadFileService;

/**
 * 启动下载服务
 */
class MainBaseActivity$5 implements View.OnClickListener {

	final MainBaseActivity activity;

	private final AlertDialog dialog;

	MainBaseActivity$5(MainBaseActivity migrationsuccessactivity,
			AlertDialog alertdialog) {
		activity = migrationsuccessactivity;
		dialog = alertdialog;
	}

	public void onClick(View view) {
		activity.startService(new Intent(activity.getApplicationContext(),
				DownloadFileService.class)); // 启动服务
		dialog.dismiss();
	}
}
