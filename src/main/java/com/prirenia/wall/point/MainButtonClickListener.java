/*
 * Switches the MainActivity to tab 100 when its view is clicked.
 */
package com.prirenia.wall.point;

import android.view.View;

class MainButtonClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainButtonClickListener(MainActivity mactivity)
    {
        activity = mactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.switchTab(100);
    }
}
