package com.garletro.distributionplatform.util;

import android.content.Context;

/**
 * 弹出菜单的工厂（单例）；各页面只取得实例
 */
public class PopupHelper {
	private static PopupHelper instance;
	private final Context context;

	private PopupHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized PopupHelper getInstance(Context context) {
		if (instance == null) {
			instance = new PopupHelper(context);
		}
		return instance;
	}

	public static PopupHelper create(Context context) {
		return getInstance(context);
	}
}
