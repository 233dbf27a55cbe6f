/*
 * Runs a background thread for the service's lifetime that waits an interval depending on the time
 * of day, then logs a heartbeat, and repeats until stopped. onCreate starts the thread. Each pass
 * calls getIntervalMillis, which checks isWorkTime and then isSleepTime against the current clock.
 * A change of period therefore takes effect only after the current sleep ends. onDestroy
 * interrupts the thread to end the loop.
 */
package com.garletro.distributionplatform.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.Date;

public class HeartbeatService extends Service {

	/**
	 * Worker started in onCreate and interrupted in onDestroy to stop the heartbeats.
	 */
	private Thread heartbeatThread;
 
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so the service runs only when started.
		return null;
	}
 
	@Override
	public void onCreate() {
		super.onCreate();
 
		/**
		 * 开启线程，按间隔定时触发心跳
		 */
		heartbeatThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Loop runs until onDestroy interrupts the thread; the interrupt ends it.
				while (true) {
					try {
						// The interval is recomputed on each pass, so each sleep uses the period
						// in force when it begins.
						Thread.sleep(getIntervalMillis());
						sendHeartbeat();
					} catch (InterruptedException e) {
						e.printStackTrace();
						return;
					}
				}
			}
		});
		heartbeatThread.start();
	}
 
	final void sendHeartbeat() {
		Log.d("Heartbeat", "心跳触发");
	}
	final long getIntervalMillis(){
		// One hour applies outside both windows: at 07:30, nowMinutes is 450, which falls between
		// sleep end 420 and work start 480.
		long interval = 3600000;
 
		if (isWorkTime()) {//上班时段，每小时一次
			Log.d("Heartbeat", "IN_WORK_OR_HOME TIME");
			interval =  3600000;
		} else if (isSleepTime()){//睡眠时段，每十小时一次
			Log.d("Heartbeat", "NONE TIME");
			// 36,000,000 ms, that is ten hours.
			interval =  36* 1000000;
		} else {
			Log.d("Heartbeat", "COMMON TIME");
		}
 
		return  interval;
	}

 
	@Override
	public void onDestroy() {
		if (heartbeatThread != null) {
			heartbeatThread.interrupt();
		}
		super.onDestroy();
	}
 
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

    private  boolean isWorkTime() {
        Date now = new Date();

        int[] starthour = new int[]{8};
        int[] startminutes = new int[]{0};

        int[] endhour = new int[]{22};
        int[] endminutes = new int[]{0};

        // 按一天中的分钟数比较
        int nowMinutes = now.getHours() * 60 + now.getMinutes();
        // The arrays hold one window, so the loop runs once; both bounds are inclusive, so 08:00
        // (480) through 22:00 (1320) match.
        for (int i = 0; i < 1; i++) {
            if (nowMinutes >= starthour[i] * 60 + startminutes[i]
                    && nowMinutes <= endhour[i] * 60 + endminutes[i]) {
                Log.d("Heartbeat", "Test work Time  " + " " + i);
                return true;
            }

        }
        return false;
    }
    private  boolean isSleepTime () {
        Date now = new Date();

        int[] starthour = new int[]{0};
        int[] startminutes = new int[]{0};

        int[] endhour = new int[]{7};
        int[] endminutes = new int[]{0};

        // 按一天中的分钟数比较
        int nowMinutes = now.getHours() * 60 + now.getMinutes();
        // Matches 00:00 (0) through 07:00 (420) inclusive.
        for (int i = 0; i < 1; i++) {
            if (nowMinutes >= starthour[i] * 60 + startminutes[i]
                    && nowMinutes <= endhour[i] * 60 + endminutes[i]) {
                Log.d("Heartbeat", "Test Sleep Time  " + " " + i);
                return true;
            }

        }
        return false;
    }

}
