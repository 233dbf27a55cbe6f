package cn.sharesdk.framework;

import android.content.Context;

/** Stand-in for ShareSDK's entry point (no SDK here): start and stop do nothing. */
public class ShareSDK {
	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}
}
