package com.prirenia.api;

/**
 * SDK服务器接口地址。基地址取系统属性 prirenia.server（默认本机 http://127.0.0.1:8091/）。
 */
public class ApiUrls {
	public static final String SERVER_PROPERTY = "prirenia.server";
	public static final String DEFAULT_SERVER = "http://127.0.0.1:8091/";

	/** 搜索页的联想词、热词请求：设了此系统属性（如本机替身的地址）时发到它，否则发到代码给的主机 */
	public static final String SEARCH_PROPERTY = "prirenia.search";

	private final String base;

	/** url 原样；设了 prirenia.search 时把其中的 http://主机/ 换成属性的地址 */
	public static String searchUrl(String url) {
		String host = System.getProperty(SEARCH_PROPERTY);
		return host == null ? url : host.replaceFirst("/$", "") + url.substring(url.indexOf('/', "http://".length()));
	}

	/** @param test 测试环境标志（各处都传 false） */
	public ApiUrls(boolean test) {
		String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
		base = server.endsWith("/") ? server : server + "/";
	}

	/** 下载等地址的根：+ "dist/广告id/appkey" */
	public String getBaseUrl() {
		return base;
	}

	public String getDownloadBaseUrl() {
		return getBaseUrl();
	}

	/** 横幅/插屏/全屏广告 */
	public String getUrl() {
		return base + "api/v2/Ad";
	}

	/** 积分墙/推荐墙广告列表 */
	public String getAdListUrl() {
		return base + "api/v2/AdCreative";
	}

	/** + k/id1：墙用户（积分余额） */
	public String getWallUserUrl() {
		return base + "api/v2/WallAppUser/";
	}

	public String getUserUrl() {
		return getWallUserUrl();
	}

	/** + k/id1/积分（负数为消耗） */
	public String getAddPointUrl() {
		return base + "api/v2/WallAppUserPoint/Add/";
	}

	/** + k/id1/条数 */
	public String getPointListUrl() {
		return base + "api/v2/WallAppUserPoint/List/";
	}

	/** + k/id1/广告id：apk状态 */
	public String getApkStatusUrl() {
		return base + "api/v2/WallApkStatus/";
	}

	public String getDownloadReportUrl() {
		return getApkStatusUrl();
	}

	/** 详情流量上报，返回DId */
	public String getTrafficUrl() {
		return base + "api/v2/AdCreativeDId";
	}

	public String getFlowUploadUrl() {
		return getTrafficUrl();
	}

	/** + k/id1/广告id：用户在该广告的任务 */
	public String getUserTasksUrl() {
		return base + "api/v2/UserTasks/";
	}

	/** + k/id1：追加奖励任务列表 */
	public String getTaskListUrl() {
		return base + "api/v2/WallAppUserTask/List/";
	}

	/** + k/id1/广告id/任务id：任务完成上报 */
	public String getTaskUploadUrl() {
		return base + "api/v2/WallAppUserTask/Add/";
	}
}
