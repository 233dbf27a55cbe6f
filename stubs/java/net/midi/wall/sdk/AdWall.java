// 米迪积分墙 AdWall 的替身（stand-in）：记下配置，积分墙在此处不打开。
package net.midi.wall.sdk;

import android.content.Context;

public class AdWall {
	static String userActivity, userParam, appId, appSecret;

	public static void setUserActivity(Context context, String activityClass) {
		userActivity = activityClass;
	}

	public static void setUserParam(String param) {
		userParam = param;
	}

	public static void init(Context context, String id, String secret) {
		appId = id;
		appSecret = secret;
	}

	public static void showAppOffers(Context context) {
	}
}
