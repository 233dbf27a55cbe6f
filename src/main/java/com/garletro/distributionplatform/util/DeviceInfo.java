package com.garletro.distributionplatform.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import com.garletro.distributionplatform.entity.phoneInfoEntity;

/**
 * 手机信息：IMEI、IMSI、SIM卡序列号、手机号、运营商、MAC、型号、品牌、厂商、分辨率、SD卡空间；
 * 崩溃日志目录。
 */
public class DeviceInfo {

	public static phoneInfoEntity getPhoneInfo(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		boolean sdcard = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		long free = 0;
		long all = 0;
		if (sdcard) {
			StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
			free = stat.getAvailableBytes();
			all = stat.getTotalBytes();
		}
		return new phoneInfoEntity(tm.getLine1Number(), tm.getDeviceId(), Build.BRAND, Build.MODEL,
				tm.getSimState() == TelephonyManager.SIM_STATE_READY, tm.getSimOperatorName(),
				wifi.getConnectionInfo().getMacAddress(), LayoutScaler.getScreenSize(context),
				Build.MANUFACTURER, sdcard, free, all, tm.getSubscriberId(), tm.getSimSerialNumber());
	}

	public static String getLogRootPath(Context context) {
		return Environment.getExternalStorageDirectory().getPath();
	}

	public static String getLogDirName(Context context) {
		return context.getPackageName() + "/log";
	}

	/** 设备描述：品牌、型号、系统版本 */
	public static String getDeviceDescription(Context context) {
		return Build.BRAND + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE;
	}

	/** 屏幕描述：宽x高 */
	public static String getDisplayDescription(Context context) {
		int[] size = LayoutScaler.getScreenSize(context);
		return size[0] + "x" + size[1];
	}

	public static String getCpuName() {
		return Build.HARDWARE;
	}

	public static String getCpuInfo() {
		return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
	}

	public static String getHardwareInfo() {
		return Build.MANUFACTURER + "/" + Build.BOARD;
	}
}
