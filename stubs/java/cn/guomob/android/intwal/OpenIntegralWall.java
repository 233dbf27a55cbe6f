// 果盟积分墙的替身（stand-in）：记下用户，积分墙在此处不打开。
package cn.guomob.android.intwal;

import android.content.Context;

public class OpenIntegralWall {
	private static final OpenIntegralWall instance = new OpenIntegralWall();
	static boolean serviceReady;
	String userId;

	public static OpenIntegralWall getInstance() {
		return instance;
	}

	public static void initServiceType(Context context) {
		serviceReady = true;
	}

	public void show(String userId) {
		this.userId = userId;
	}
}
