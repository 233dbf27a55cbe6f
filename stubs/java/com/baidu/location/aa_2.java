package com.baidu.location;

import android.content.Context;

/**
 * Stand-in for Baidu location's client (obfuscated LocationClient): b = registerLocationListener.
 * It keeps the listener; no fix is ever asked for.
 */
public class aa_2 {
	private h listener;

	public aa_2(Context context) {
	}

	public void b(h listener) {
		this.listener = listener;
	}
}
