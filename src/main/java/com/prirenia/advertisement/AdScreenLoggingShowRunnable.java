/*
 * Shows the screen ad popup at the root layout's top-left corner if the popup still exists. It
 * then preloads the next ad and calls AdScreenManager.getData with the pattern string shown.
 */
package com.prirenia.advertisement;

import android.view.Gravity;

import com.prirenia.util.LogUtil;

class AdScreenLoggingShowRunnable implements Runnable{
	final AdScreenManager screenManager;
	AdScreenLoggingShowRunnable(AdScreenManager screenManager){
		this.screenManager = screenManager;
		
	}
	public void run() {
		if (this.screenManager.popupWindow != null) {
			try {
				this.screenManager.popupWindow.showAtLocation(this.screenManager.rootLayout,
						Gravity.NO_GRAVITY, -1, -1); // 更改PopupLayout显示的位置
			} catch (Exception e) {
				// A failed show is only logged; preloading and getData still run afterwards.
				LogUtil.error("popupWindow---run()");
			}
			this.screenManager.preloadAd();
            AdScreenManager.getData("yyyyMMddhhmmss");
        }
	}

}
