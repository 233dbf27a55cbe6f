package com.prirenia.util.cache;

import android.os.Environment;

/**
 * 缓存/下载设置：存储卡可用时应用内下载（DownloadManager），否则交给浏览器。
 */
public class CacheSettings {
	public final boolean storageAvailable;

	private CacheSettings(boolean storageAvailable) {
		this.storageAvailable = storageAvailable;
	}

	public static CacheSettings load() {
		return new CacheSettings(isStorageAvailable());
	}

	public static boolean isStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isSilentDownload() {
		return isStorageAvailable();
	}

	public static boolean isDownloadManagerEnabled() {
		return isStorageAvailable();
	}
}
