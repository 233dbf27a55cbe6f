package com.garletro.distributionplatform.util;

/**
 * 百度定位的回调，接收应用的定位结果
 */
public class LocationCallback implements com.baidu.location.BDLocationListener {
	private final DistributionPlatformApplication application;

	public LocationCallback(DistributionPlatformApplication application) {
		this.application = application;
	}
}
