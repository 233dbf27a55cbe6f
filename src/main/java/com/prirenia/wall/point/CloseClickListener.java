/*
 * Click handler that finishes the MainActivity it was built with, closing that screen.
 */
package com.prirenia.wall.point;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final MainActivity activity;

	CloseClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View paramView)

	{
		activity.finish();
	}
}
