package com.prirenia.search;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the floating window to follow the finger.
 */
class FloatWindowDragListener implements View.OnTouchListener {
	final FloatWindowSmallView smallView;
	FloatWindowDragListener(FloatWindowSmallView view){
		this.smallView = view;
	}
	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		// Position of small view follows touch point.
		// Keep it in the center of touch point.
		this.smallView.windowParams.x = (int) event.getRawX() - this.smallView.getWidth() / 2;
		// Raw coordinates include the status bar but window y does not, so its height is
		// subtracted. For rawY 500, height 100 and bar 50, y is 400.
		this.smallView.windowParams.y = (int) event.getRawY() - this.smallView.getHeight() / 2 - this.smallView.getStatusBarHeight();
		this.smallView.windowManager.updateViewLayout(this.smallView, this.smallView.windowParams);
		// Returning false leaves the event unconsumed, so click handling still fires.
		return false;
	}

}
