/*
 * Starts HeartbeatService whenever this receiver gets a broadcast. If the service is found
 * running, it is stopped first and then started again; otherwise it is simply started. onReceive
 * stores its Context in a field that every helper reads, so the helpers work only once that field
 * is set.
 */
package com.garletro.distributionplatform.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class HeartbeatServiceBootReceiver extends BroadcastReceiver {
	public Context context;

	public void restartService() {
		//如果Service已经启动，先停止再重新启动。如果Service没有启动，就启动Service
		if (!isServiceRunning()) {
			Intent intent = new Intent();
			intent.setClass(context, HeartbeatService.class);
			context.startService(intent);
		} else {
			// Stopping before starting makes the next start go through onCreate again, which
			// begins a new heartbeat thread.
			stopHeartbeatService();
			Intent intent = new Intent();
			intent.setClass(context, HeartbeatService.class);
			context.startService(intent);
		}
	}
 
	public void stopHeartbeatService(){
		//如果Service启动，就停止心跳Service
		if (isServiceRunning()) {
			Intent intent = new Intent();
			intent.setClass(context, HeartbeatService.class);
			context.stopService(intent);
		}
	}
 
	/**
	 * 判断心跳包服务是否已经运行
	 */
	public boolean isServiceRunning() {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager
				.getRunningServices(Integer.MAX_VALUE);
		// Compares the fully qualified class name with each running service the system reports;
		// the first match ends the scan.
		for (int i = 0; i < serviceList.size(); i++) {
			if ("com.garletro.distributionplatform.service.HeartbeatService".equals(serviceList.get(i).service.getClassName())) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}
    
	@Override
	public void onReceive(Context ctx, Intent intent) {
		// Stored before restartService because every helper reads this field.
		this.context = ctx;
		restartService();
	}
}
