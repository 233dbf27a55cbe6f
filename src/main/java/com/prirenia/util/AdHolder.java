package com.prirenia.util;

import com.prirenia.beans.AdCreativeList;

/**
 * 保存最近一次取得的积分墙广告列表（任务列表点击时读取其DId）。
 */
public class AdHolder {
	public static AdCreativeList creatives;
}
