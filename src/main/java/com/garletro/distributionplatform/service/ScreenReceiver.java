/*
 * Forwards screen-on and screen-off broadcasts to the observer's screenListener. It calls
 * onScreenStateChanged with the flag first, then onScreenOn or onScreenOff. Other actions are
 * ignored.
 */
package com.garletro.distributionplatform.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenReceiver extends BroadcastReceiver {

		final ScreenObserver observer;
		/**
		 * Holds the action of the last broadcast; it is read only within onReceive.
		 */
		private String action = null;

		ScreenReceiver(ScreenObserver observer) {
			this.observer = observer;
		}

		@Override
		public void onReceive(Context context, Intent intent) {

			action = intent.getAction();
			if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
				observer.screenListener.onScreenStateChanged(true);
				observer.screenListener.onScreenOn();

			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
				observer.screenListener.onScreenStateChanged(false);
				observer.screenListener.onScreenOff();
			}
		}
	}
