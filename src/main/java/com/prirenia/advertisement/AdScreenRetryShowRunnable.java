/*
 * Shows the screen ad popup at the root layout's top-left corner if it still exists, then preloads
 * the next ad; any exception from showing propagates.
 */
package com.prirenia.advertisement;

import android.view.Gravity;

class AdScreenRetryShowRunnable implements Runnable{

	final AdScreenManager screenManager;
	AdScreenRetryShowRunnable(AdScreenManager screenManager){
		this.screenManager = screenManager;
	}
	public void run() {
		if (this.screenManager.popupWindow != null) {
			this.screenManager.popupWindow.showAtLocation(this.screenManager.rootLayout,
					Gravity.NO_GRAVITY, -1, -1); // 更改PopupLayout显示的位置
			this.screenManager.preloadAd();
        }
	}

}
