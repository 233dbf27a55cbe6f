/*
 * Detail-page counterpart of the list page's button: when tapped, it starts the system Wi-Fi
 * settings activity through DetailActivity.
 */
package com.prirenia.wall;

import android.content.Intent;
import android.view.View;

//打开系统网络设置按钮点击事件
class WifiSettingsListener implements View.OnClickListener {
	final DetailActivity activity;
	WifiSettingsListener(DetailActivity activity){
		this.activity=activity;
	}
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        activity.startActivity(intent);
    }
}
