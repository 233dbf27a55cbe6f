// 大头鸟积分墙 AppConnect 的替身（stand-in）：积分墙在此处不打开。
package com.datouniao.AdPublisher;

public class AppConnect {
	private static AppConnect instance;
	AppConfig config;

	public static synchronized AppConnect getInstance(AppConfig config) {
		if (instance == null) instance = new AppConnect();
		instance.config = config;
		return instance;
	}

	public void ShowAdsOffers() {
	}

	public void close() {
		config = null;
	}
}
