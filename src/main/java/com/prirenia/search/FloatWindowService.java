package com.prirenia.search;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 悬浮搜索窗显示期间保持运行的后台服务。
 */
public class FloatWindowService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}
}
