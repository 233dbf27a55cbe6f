package com.umeng.a;

import android.content.Context;

/**
 * Stand-in for Umeng analytics' session statistics (obfuscated MobclickAgent): a = onPause,
 * b = onResume. Nothing is counted or sent.
 */
public class a_2 {
	public static void a(Context context) {
	}

	public static void b(Context context) {
	}
}
