package com.prirenia.util.information;

import com.prirenia.util.cache.CacheSettings;

/**
 * SDK运行配置。
 */
public class AdConfig {
	/** 广告开关：初始化接口返回 "false" 时关闭 */
	public static boolean adEnabled = true;
	/** 搜索渠道（百度 from= 参数，搜索日志的 Channel） */
	public static String searchFrom = "";
	public static CacheSettings cacheSettings;
}
