/*
 * Closes the DetailActivity it was built with when its view is clicked.
 */
package com.prirenia.wall.point;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    final DetailActivity activity;

    CloseClickListener2(DetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
