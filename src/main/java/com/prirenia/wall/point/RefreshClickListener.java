/*
 * Click handler that switches MainActivity to tab 100; the two action listeners choose tab 101.
 */
package com.prirenia.wall.point;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final MainActivity activity;

	RefreshClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.switchTab(100);
	}
}
