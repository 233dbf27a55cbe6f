package com.garletro.distributionplatform.util;

import android.content.Context;

/**
 * 读取屏幕密度（dpi）
 */
public class ConfigLoader {
	public static int load(Context context) {
		return context.getResources().getDisplayMetrics().densityDpi;
	}
}
