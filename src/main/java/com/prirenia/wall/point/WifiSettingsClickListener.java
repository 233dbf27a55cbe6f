/*
 * On click, opens the system Wi-Fi settings screen through the platform action
 * "android.settings.WIFI_SETTINGS". MainActivity stays in the back stack.
 */
package com.prirenia.wall.point;

import android.content.Intent;
import android.view.View;

class WifiSettingsClickListener implements View.OnClickListener {
	final MainActivity activity;

	WifiSettingsClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
	}
}
