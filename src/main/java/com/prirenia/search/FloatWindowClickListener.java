/*
 * Click handler that passes taps on the small floating search window to its onWindowClick method.
 */
package com.prirenia.search;

import android.view.View;

class FloatWindowClickListener implements View.OnClickListener {
	final FloatWindowSmallView smallView;
	FloatWindowClickListener(FloatWindowSmallView view){
		this.smallView = view;
	}
	@Override
	public void onClick(View v) {
		this.smallView.onWindowClick();
	}

}
