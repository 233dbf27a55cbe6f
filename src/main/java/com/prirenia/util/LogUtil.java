package com.prirenia.util;

import android.util.Log;

/**
 * SDK日志工具：所有打印方法都走同一个带标签的输出，debug关闭时不打印。
 */
public class LogUtil {
	public static boolean enabled = true;
	private static final String TAG = "prirenia";

	public static void logWithTag(String tag, String msg) {
		if (enabled) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void log(String tag, String msg) {
		logWithTag(tag, msg);
	}

	public static void logTagged(String tag, String msg) {
		logWithTag(tag, msg);
	}

	public static void debug(String tag, String msg) {
		logWithTag(tag, msg);
	}

	public static void print(String tag, String msg) {
		logWithTag(tag, msg);
	}

	public static void log(String msg) {
		logWithTag(TAG, msg);
	}

	public static void debug(String msg) {
		logWithTag(TAG, msg);
	}

	public static void info(String msg) {
		logWithTag(TAG, msg);
	}

	public static void print(String msg) {
		logWithTag(TAG, msg);
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void printError(String msg) {
		error(msg);
	}
}
