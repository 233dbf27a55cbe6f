package com.prirenia.search;

import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirenia.util.view.DensityUtil;
import com.prirenia.util.view.DrawableLoader;
import com.prirenia.util.view.ScreenInfo;

/**
 * 悬浮搜索小窗：可拖动，点击打开搜索页。
 */
class FloatWindowSmallView extends LinearLayout {
	static int viewWidth;
	static int viewHeight;
	WindowManager.LayoutParams windowParams;
	WindowManager windowManager;

	FloatWindowSmallView(Context context) {
		super(context);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		viewWidth = DensityUtil.dpToPx(context, 48);
		viewHeight = viewWidth;
		ImageView icon = new ImageView(context);
		icon.setImageDrawable(DrawableLoader.loadDrawable(context, "search_result.png"));
		addView(icon, new LinearLayout.LayoutParams(viewWidth, viewHeight));
		icon.setOnClickListener(new FloatWindowClickListener(this));
		icon.setOnTouchListener(new FloatWindowDragListener(this));
	}

	void setParams(WindowManager.LayoutParams params) {
		windowParams = params;
	}

	int getStatusBarHeight() {
		return new ScreenInfo(getContext()).getStatusBarHeight();
	}

	void onWindowClick() {
		SearchManger.openDetail(getContext());
	}
}
