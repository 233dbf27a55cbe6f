package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.message.a.a_2;

/**
 * Stand-in for Umeng Push's message handler: the defaults the app's subclass falls back on.
 */
public class UmengMessageHandler {
	public Notification getNotification(Context context, a_2 msg) {
		return null;
	}

	public Bitmap getLargeIcon(Context context, a_2 msg) {
		return null;
	}

	public int getSmallIconId(Context context, a_2 msg) {
		return context.getApplicationInfo().icon;
	}
}
