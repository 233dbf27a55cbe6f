package com.prirenia.util;

import android.content.Context;

/**
 * 横幅广告尺寸，单位像素；-1 表示自动（AdBannerView 按屏幕宽度取高度）。
 */
public class AdSize {

	public int reSizeWidth(Context context) {
		return -1;
	}

	public int reSizeHeight(Context context) {
		return -1;
	}
}
