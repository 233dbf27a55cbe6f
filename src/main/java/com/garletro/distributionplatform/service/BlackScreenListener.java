/*
 * Reacts to the screen turning off by showing a toast, passing a log line with the current user's
 * name to CrashHandler.uploadLog, cancelling the service's sign-in and stopping the service; a
 * screen-on event only logs an empty message.
 */
package com.garletro.distributionplatform.service;

import android.widget.Toast;

import com.garletro.distributionplatform.util.LogUtil;

class BlackScreenListener implements ScreenListener {
		final qdservice service;

		BlackScreenListener(qdservice service) {
			this.service = service;
		}

		@Override
		public void onScreenStateChanged(boolean isScreenOn) {
			if (!isScreenOn) {
				LogUtil.log("result", "Off");

				Toast.makeText(
						service.getApplicationContext(),
						"黑屏签到失败，请您玩游戏三分钟！",
						Toast.LENGTH_SHORT)
						.show();
				CrashHandler
						.uploadLog(service.app.getCurrentUser().getUsername()
								+ "用户签到途中黑屏...");
				// Sign-in is cancelled before stopSelf, so the sign-in is cancelled while the
				// service is still running.
				service.cancelSignIn();

				service.stopSelf();
			} else {
				LogUtil.log("result", "");
			}
		}

		@Override
		public void onScreenOn() {
		}

		@Override
		public void onScreenOff() {
		}

	}
