/*
 * Calls DetailActivity.startDownload to start the ad's download again when its view is clicked.
 */
package com.prirenia.wall.point;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final DetailActivity activity;

    ReloadClickListener(DetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.startDownload();
    }
}
