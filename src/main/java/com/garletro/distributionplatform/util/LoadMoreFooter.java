package com.garletro.distributionplatform.util;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 列表底部浮出的“正在加载更多”提示条
 */
public class LoadMoreFooter {
	private final FragmentActivity activity;
	private PopupWindow window;

	public LoadMoreFooter(FragmentActivity activity) {
		this.activity = activity;
	}

	public void show(View footer, int width, int height) {
		window = new PopupWindow(footer, width, height);
		window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	public void dismiss(View footer) {
		if (window != null && window.isShowing()) {
			window.dismiss();
		}
		window = null;
	}
}
