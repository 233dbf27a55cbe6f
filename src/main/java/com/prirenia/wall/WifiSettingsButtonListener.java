/*
 * Opens the system Wi-Fi settings screen from the error view on the ad list page so the user can
 * connect.
 */
package com.prirenia.wall;

import android.content.Intent;
import android.view.View;

class WifiSettingsButtonListener implements View.OnClickListener{
	final MainActivity activity;
	WifiSettingsButtonListener(MainActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        activity.startActivity(intent);
	}
}
