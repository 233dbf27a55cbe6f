// 点乐积分墙 DevInit 的替身（stand-in）：记下配置，积分墙在此处不打开。
package com.selmenix;

import android.content.Context;

public class DevInit {
	static String appId, userId;

	public static void initGoogleContext(Context context, String id) {
		appId = id;
	}

	public static void setCurrentUserID(Context context, String id) {
		userId = id;
	}

	public static void showOffers(Context context) {
	}
}
