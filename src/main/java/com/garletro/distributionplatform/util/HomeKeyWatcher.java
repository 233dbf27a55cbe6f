package com.garletro.distributionplatform.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听 Home 键：系统按 Home（homekey）或最近任务（recentapps）时关闭系统对话框，
 * 由 ACTION_CLOSE_SYSTEM_DIALOGS 的 reason 区分短按与长按。
 */
public class HomeKeyWatcher {
	private final Context context;
	private final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	private HomeKeyListener listener;
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String reason = intent.getStringExtra("reason");
			if (listener == null || reason == null) {
				return;
			}
			if (reason.equals("homekey")) {
				listener.onHomePressed();
			} else if (reason.equals("recentapps")) {
				listener.onHomeLongPressed();
			}
		}
	};

	public HomeKeyWatcher(Context context) {
		this.context = context;
	}

	public void setOnHomeKeyListener(HomeKeyListener listener) {
		this.listener = listener;
	}

	public void setOnHomePressedListener(HomeKeyListener listener) {
		setOnHomeKeyListener(listener);
	}

	public void setHomeKeyListener(HomeKeyListener listener) {
		setOnHomeKeyListener(listener);
	}

	public void startWatch() {
		context.registerReceiver(receiver, filter);
	}

	public void stopWatch() {
		context.unregisterReceiver(receiver);
	}
}
