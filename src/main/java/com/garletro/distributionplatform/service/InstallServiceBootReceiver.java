/*
 * Handles PACKAGE_ADDED broadcasts by appending the new package to the shared packageInfoList with
 * state "1". It then starts InstallService with that package name and action. If the service is
 * already running, it is stopped first so that it starts afresh. Nothing happens while the list
 * has not been created.
 */
package com.garletro.distributionplatform.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garletro.distributionplatform.entity.pakgeinfo;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;

public class InstallServiceBootReceiver extends BroadcastReceiver {

	/**
	 * onReceive stores context and packageName in fields, and the other methods read them, so
	 * those methods must run after it.
	 */
	public Context context;
	public String packageName;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		String action = intent.getAction();
		if (action.equals("android.intent.action.PACKAGE_ADDED")) {
			// The data string has the form package:<name>, which InstallService later splits on
			// the colon.
			packageName = intent.getDataString();

			if (DistributionPlatformApplication.packageInfoList != null) {
				onPackageAdded();

			}
		}
	}

	public void onPackageAdded() {

		DistributionPlatformApplication.packageInfoList.add(new pakgeinfo(
				packageName, "1"));
		// Both branches start the service; the else branch first stops the running instance, so
		// onCreate runs again for the new start.
		if (!isInstallServiceRunning()) {
			Intent serviceIntent = new Intent();
			serviceIntent.setClass(context, InstallService.class);
			serviceIntent.putExtra("packageName", packageName);
			serviceIntent.setAction("android.intent.action.PACKAGE_ADDED");
			context.startService(serviceIntent);
		} else {
			stopInstallService();
			Intent serviceIntent = new Intent();
			serviceIntent.setClass(context, InstallService.class);
			serviceIntent.putExtra("packageName", packageName);
			serviceIntent.setAction("android.intent.action.PACKAGE_ADDED");
			context.startService(serviceIntent);
		}

	}

	public void stopInstallService() {
		if (isInstallServiceRunning()) {
			Intent serviceIntent = new Intent();
			serviceIntent.setClass(context, InstallService.class);
			serviceIntent.setAction("android.intent.action.PACKAGE_ADDED");
			context.stopService(serviceIntent);
		}

	}

	public boolean isInstallServiceRunning() {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		boolean isRunning = false;
		// Scans every running service and matches InstallService by its fully qualified class
		// name.
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if ("com.garletro.distributionplatform.service.InstallService"
					.equals(service.service.getClassName())) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

}
