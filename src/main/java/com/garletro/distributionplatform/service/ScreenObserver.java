package com.garletro.distributionplatform.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 屏幕开关监听：注册 ScreenReceiver，把亮屏 / 黑屏转给 screenListener
 */
public class ScreenObserver {
	private final Context context;
	private final ScreenReceiver receiver = new ScreenReceiver(this);
	ScreenListener screenListener;

	public ScreenObserver(Context context) {
		this.context = context;
	}

	public void startObserver(ScreenListener listener) {
		screenListener = listener;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		context.registerReceiver(receiver, filter);
	}

	public void stopObserver() {
		context.unregisterReceiver(receiver);
	}
}
