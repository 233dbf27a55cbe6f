package com.garletro.distributionplatform.util;

import android.os.Environment;

/**
 * SD卡上的存储路径。a 等是对象文件目录（以"/"结尾，文件名直接接在后面，如 a + "user"），
 * dataPath 是用户对象文件本身，b 等是 apk 下载目录，imagePath 是图片目录。
 */
public class StorageConfig {
	public static String a = Environment.getExternalStorageDirectory() + "/hjz/";
	public static String basePath = a;
	public static String storagePath = a;
	public static String prefix = a;
	public static String rootPath = a;
	public static String dataPath = a + "user";
	public static String b = a + "download";
	public static String downloadPath = b;
	public static String downloadDir = b;
	public static String apkDirectory = b;
	public static String imagePath = a + "image";
}
