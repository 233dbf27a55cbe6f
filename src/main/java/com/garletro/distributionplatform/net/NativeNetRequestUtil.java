/*
 * Declares three static native methods that return base addresses for server requests, images and
 * APKs. Their native library must be loaded before any call.
 */
package com.garletro.distributionplatform.net;

public class NativeNetRequestUtil {
	
	/**
	 * 请求服务器的项目地址
	 * @return
	 */
	public static native String getProjectUrl();
		
	
	/**
	 *图片请求地址
	 * @return
	 */
	public static native String getBaseImageUrl();
	
	
	/**
	 * apk请求地址
	 * @return
	 */
	public static native String getBaseApkUrl();
	
	
}
