/*
 * Click handler for StateActivity's back arrow; it finishes that activity.
 */
package com.prirenia.wall.point;

import android.view.View;

class StateCloseClickListener implements View.OnClickListener {
	final StateActivity activity;

	StateCloseClickListener(StateActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View paramView) {
		activity.finish();
	}
}
