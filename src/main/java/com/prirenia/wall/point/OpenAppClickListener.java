/*
 * Launches the current ad's app by passing its package name and main activity to
 * DetailActivity.launchApp.
 */
package com.prirenia.wall.point;

import android.view.View;

class OpenAppClickListener implements View.OnClickListener {
    final DetailActivity activity;

    OpenAppClickListener(DetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.launchApp(activity.ad.getPackageName(), activity.ad.getMainActivity());
    }
}
