/*
 * Open-app button handler that asks DetailActivity to launch the creative's package and main
 * activity.
 */
package com.prirenia.wall;

import android.view.View;

//打开APP按钮点击事件
class LaunchAppListener implements View.OnClickListener{
	final DetailActivity activity;
	LaunchAppListener(DetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.launchApp(activity.adCreative.getPackageName(), activity.adCreative.getMainActivity());
	}

}
