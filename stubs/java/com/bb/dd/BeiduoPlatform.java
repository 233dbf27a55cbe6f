// 贝多积分墙的替身（stand-in）：记下配置，积分墙在此处不打开。
package com.bb.dd;

import android.content.Context;

public class BeiduoPlatform {
	static String appId, appKey, userId;

	public static void setAppId(Context context, String id, String key) {
		appId = id;
		appKey = key;
	}

	public static void setUserId(String id) {
		userId = id;
	}

	public static void showOfferWall(Context context) {
	}
}
