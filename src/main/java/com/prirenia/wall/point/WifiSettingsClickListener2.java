/*
 * Opens the system Wi-Fi settings screen. It is started from the DetailActivity itself, so no
 * new-task flag is needed.
 */
package com.prirenia.wall.point;

import android.content.Intent;
import android.view.View;

class WifiSettingsClickListener2 implements View.OnClickListener {
    final DetailActivity activity;

    WifiSettingsClickListener2(DetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        activity.startActivity(intent);
    }
}
