package com.prirenia.util.view;

import android.graphics.drawable.GradientDrawable;

/**
 * 纯色圆角矩形背景。
 */
public class DrawableFactory {

	public static GradientDrawable createRoundedDrawable(int color, int radius) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadius(radius);
		return drawable;
	}

	public static GradientDrawable createRoundRect(int color, int radius) {
		return createRoundedDrawable(color, radius);
	}
}
