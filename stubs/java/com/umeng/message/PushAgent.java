package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for Umeng Push's PushAgent: keeps the handlers the app sets; no push ever arrives.
 */
public class PushAgent {
	private static PushAgent instance;
	UmengMessageHandler messageHandler;
	UmengNotificationClickHandler notificationClickHandler;

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void setDebugMode(boolean debug) {
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		notificationClickHandler = handler;
	}
}
