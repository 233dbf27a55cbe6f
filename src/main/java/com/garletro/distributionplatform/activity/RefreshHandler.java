/*
 * Drives the snow redraw loop: every 100 ms it invalidates the activity's SnowView until the
 * activity's flag turns true, then hides the view.
 */
package com.garletro.distributionplatform.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RefreshHandler extends Handler {
	final MoneyTreeAvtivity activity;

	RefreshHandler(MoneyTreeAvtivity c) {
		activity = c;

	}

	@Override
	public void handleMessage(Message msg) {
		if (!activity.flag) {
			activity.snow.invalidate();
			sleep(100);
		} else {
			activity.snow.setVisibility(View.GONE);
        }
	}

	public void sleep(long delayMillis) {
		this.removeMessages(0);
		sendMessageDelayed(obtainMessage(0), delayMillis);
	}

}
