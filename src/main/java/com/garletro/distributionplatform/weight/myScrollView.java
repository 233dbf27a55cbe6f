package com.garletro.distributionplatform.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener when it has been scrolled to the end of its content.
 */
public class myScrollView extends ScrollView {

	private ScrollBottomListener scrollBottomListener;

	public myScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollBottomListener(ScrollBottomListener listener) {
		this.scrollBottomListener = listener;
	}

	public void setOnScrollBottomListener(OnScrollBottomListener listener) {
		setScrollBottomListener(listener);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Only a move that reaches the end counts, so resting at the end does not repeat the call.
		if (scrollBottomListener != null && t > oldt && getChildCount() > 0
				&& t + getHeight() >= getChildAt(0).getHeight()) {
			scrollBottomListener.scrollBottom();
		}
	}
}
