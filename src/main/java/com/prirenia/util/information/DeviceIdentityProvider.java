package com.prirenia.util.information;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.prirenia.util.LogUtil;

/**
 * 读取宿主配置文件（AndroidManifest 的 meta-data PRIRENIA_APPKEY）中的 appkey。
 */
public class DeviceIdentityProvider {
	private static DeviceIdentityProvider instance;
	private final String appKey;

	private DeviceIdentityProvider(Context context) {
		String key = "";
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get("PRIRENIA_APPKEY") != null) {
				key = String.valueOf(info.metaData.get("PRIRENIA_APPKEY"));
			}
		} catch (Exception e) {
			LogUtil.error(e.toString());
		}
		if (key.length() == 0) {
			LogUtil.error("配置文件中的appkey未配置！");
		}
		appKey = key;
	}

	public static synchronized DeviceIdentityProvider getInstance(Context context) {
		if (instance == null) {
			instance = new DeviceIdentityProvider(context.getApplicationContext());
		}
		return instance;
	}

	public String getAppKey() {
		return appKey;
	}
}
