/*
 * On the launch-now button, starts the advertised app through DetailActivity.launchApp using the
 * creative's package name and main activity.
 */
package com.prirenia.wall;

import android.view.View;

//立即启动按钮点击事件
class LaunchAppButtonListener implements android.view.View.OnClickListener{
	final DetailActivity activity;
	LaunchAppButtonListener(DetailActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.launchApp(activity.adCreative.getPackageName(), activity.adCreative.getMainActivity());
	}
}
