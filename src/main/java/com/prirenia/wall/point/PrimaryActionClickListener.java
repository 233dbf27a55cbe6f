/*
 * Click handler that switches MainActivity to tab 101, the same tab SecondaryActionClickListener
 * selects.
 */
package com.prirenia.wall.point;

import android.view.View;

class PrimaryActionClickListener implements View.OnClickListener {
	final MainActivity activity;

	PrimaryActionClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.switchTab(101);
	}
}
