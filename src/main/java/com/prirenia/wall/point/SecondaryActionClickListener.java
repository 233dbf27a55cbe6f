/*
 * Click handler that switches MainActivity to tab 101, as PrimaryActionClickListener does.
 */
package com.prirenia.wall.point;

import android.view.View;

class SecondaryActionClickListener implements View.OnClickListener {
	final MainActivity activity;

	SecondaryActionClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.switchTab(101);
	}
}
