/*
 * Calls DetailActivity.startDownload on click, the same action ReloadClickListener takes.
 */
package com.prirenia.wall.point;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
    final DetailActivity activity;

    RetryClickListener2(DetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.startDownload();
    }
}
