/*
 * Click handler that opens StateActivity, the reward-instructions screen, from MainActivity with
 * an explicit intent.
 */
package com.prirenia.wall.point;

import android.content.Intent;
import android.view.View;

class StateClickListener implements View.OnClickListener {
	final MainActivity activity;

	StateClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, StateActivity.class);
		activity.startActivity(intent);
	}
}
