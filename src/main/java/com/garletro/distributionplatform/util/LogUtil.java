package com.garletro.distributionplatform.util;

import android.util.Log;

/**
 * 日志输出，由 DistributionPlatformApplication.isLogEnabled 控制开关
 */
public class LogUtil {
	public static void log(String tag, String msg) {
		if (DistributionPlatformApplication.isLogEnabled) {
			Log.i(tag, msg);
		}
	}
}
