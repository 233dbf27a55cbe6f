/*
 * On click, asks DetailActivity to launch the app named by its ad's package and main activity.
 */
package com.prirenia.wall.point;

import android.view.View;

class LaunchAppClickListener implements View.OnClickListener {
	final DetailActivity activity;

	LaunchAppClickListener(DetailActivity paramActivity) {
		activity = paramActivity;
	}

	@Override
	public void onClick(View view) {
		activity.launchApp(activity.ad.getPackageName(), activity.ad.getMainActivity());
	}
}
