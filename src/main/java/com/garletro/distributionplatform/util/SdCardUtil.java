package com.garletro.distributionplatform.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * SD 卡状态与剩余空间
 */
public class SdCardUtil {

	public static boolean isSdCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** SD 卡剩余空间，单位 MB */
	public static long getAvailableSpace() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return stat.getAvailableBytes() / (1024 * 1024);
	}
}
