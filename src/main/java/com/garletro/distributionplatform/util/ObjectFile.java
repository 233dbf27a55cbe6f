package com.garletro.distributionplatform.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象文件：把对象序列化保存到文件、从文件读回；文件大小、建目录。
 */
public class ObjectFile {

	/**
	 * 读出目录 dir 下文件 name 中保存的对象
	 */
	public static Object a(String dir, String name) throws IOException {
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(dir + name));
		try {
			return in.readObject();
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		} finally {
			in.close();
		}
	}

	/**
	 * 把对象保存到文件 path
	 */
	public static void writeObject(Object obj, String path) {
		try {
			preparePath(path);
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path));
			out.writeObject(obj);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void save(Object obj, String path) {
		writeObject(obj, path);
	}

	public static void saveObject(Object obj, String path) {
		writeObject(obj, path);
	}

	/**
	 * 文件大小（字节），文件不存在时为 0
	 */
	public static float d(String path) {
		return new File(path).length();
	}

	public static float getFileSize(String path) {
		return d(path);
	}

	/**
	 * 建好文件 path 所在的目录
	 */
	public static void preparePath(String path) {
		File parent = new File(path).getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
	}

	/**
	 * 删除文件 path，删掉了为 true
	 */
	public static boolean deleteFile(String path) {
		return new File(path).delete();
	}

	/**
	 * 安装包 apkPath 是否已下载完整（不小于 expectedSize 字节）
	 */
	public static boolean isDownloadComplete(String apkPath, String expectedSize) {
		File file = new File(apkPath);
		return file.isFile() && file.length() >= Float.parseFloat(expectedSize);
	}
}
