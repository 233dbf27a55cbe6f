package com.prirenia.util.information;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

/**
 * 已安装应用列表。
 */
public class InstalledPackages {

	public static List<PackageInfo> getInstalledPackages(Context context) {
		return context.getPackageManager().getInstalledPackages(0);
	}

	public static List<PackageInfo> getPackages(Context context) {
		return getInstalledPackages(context);
	}
}
