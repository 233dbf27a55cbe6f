package com.baidu.location;

import android.content.Context;

/**
 * Stand-in for Baidu location's client (LocationClient).
 * It keeps the listener; no fix is ever asked for.
 */
public class LocationClient {
	private BDLocationListener listener;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		this.listener = listener;
	}
}
