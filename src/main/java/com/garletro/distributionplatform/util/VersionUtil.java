package com.garletro.distributionplatform.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本名；保存到本地的帐号信息（用户名、密码、支付宝、手机号）先加密（a/encrypt/encode），
 * 读回后用 b 解密。空值原样返回。
 */
public class VersionUtil {

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String a(String value) {
		return StringUtil.encode(value, value);
	}

	public static String encrypt(String value) {
		return a(value);
	}

	public static String encode(String value) {
		return a(value);
	}

	public static String b(String value) {
		return StringUtil.decode(value, value);
	}
}
