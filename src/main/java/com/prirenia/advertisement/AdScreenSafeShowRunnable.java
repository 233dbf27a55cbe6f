/*
 * Shows the screen ad popup at the root layout's top-left corner if it still exists, then preloads
 * the next ad. An exception from showing is caught and logged, so preloading runs even after a
 * failed show.
 */
package com.prirenia.advertisement;

import android.view.Gravity;

import com.prirenia.util.LogUtil;

class AdScreenSafeShowRunnable implements Runnable{

	final AdScreenManager screenManager;
	AdScreenSafeShowRunnable(AdScreenManager screenManager){
		this.screenManager = screenManager;
	}
	public void run() {
		if (this.screenManager.popupWindow != null) {
			try {
				this.screenManager.popupWindow.showAtLocation(this.screenManager.rootLayout,
						Gravity.NO_GRAVITY, -1, -1); // 更改PopupLayout显示的位置
			} catch (Exception e) {
				LogUtil.error("Activity错误");
			} finally {
				LogUtil.error("Activit错误");
			}
			this.screenManager.preloadAd();
        }
	}

}
