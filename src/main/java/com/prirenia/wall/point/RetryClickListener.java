/*
 * On click, shows the loading layout, hides the error layout and calls MainActivity.loadAds once
 * more.
 */
package com.prirenia.wall.point;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final MainActivity activity;

	RetryClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.errorLayout.setVisibility(View.GONE);

		activity.loadAds();
	}
}
