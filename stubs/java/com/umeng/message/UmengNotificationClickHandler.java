package com.umeng.message;

import android.content.Context;

import com.umeng.message.a.a_2;

/**
 * Stand-in for Umeng Push's notification click handler.
 */
public class UmengNotificationClickHandler {
	public void dealWithCustomAction(Context context, a_2 msg) {
	}
}
