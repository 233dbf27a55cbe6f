/*
 * Handles the back key for the ad screen: it steps back through the manager's WebView history and,
 * once there is none, dismisses the manager's popup and clears that field.
 */
package com.prirenia.advertisement;

import android.view.KeyEvent;
import android.view.View;

class AdScreenKeyListener implements View.OnKeyListener{
	final AdScreenManager screenManager;
	AdScreenKeyListener(AdScreenManager screenManager){
		this.screenManager = screenManager;
	}
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean consumed = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (this.screenManager.webView.canGoBack()) {
                    	this.screenManager.webView.goBack();
                    } else if (this.screenManager.popupWindow != null) {
                    	this.screenManager.popupWindow.dismiss();
                    	this.screenManager.popupWindow = null;
                    }
                    // Every back press is consumed, even with no history and no popup; other keys
                    // and all key-up events return false.
                    consumed = true;
                    break;
                default:
                    consumed = false;
                    break;
            }
        }
        return consumed;
	}

}
