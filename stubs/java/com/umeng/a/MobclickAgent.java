package com.umeng.a;

import android.content.Context;

/**
 * Stand-in for Umeng analytics' session statistics (MobclickAgent, under the obfuscated package).
 * Nothing is counted or sent.
 */
public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
