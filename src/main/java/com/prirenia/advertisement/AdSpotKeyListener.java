/*
 * Handles the back key for the ad spot the same way: WebView history first, then dismissing the
 * manager's popup window.
 */
package com.prirenia.advertisement;

import android.view.KeyEvent;
import android.view.View;

class AdSpotKeyListener implements View.OnKeyListener{

	final AdSpotManager spotManager;
	AdSpotKeyListener(AdSpotManager spotManager){
		this.spotManager = spotManager;
		
	}
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean consumed = false;
        // Only ACTION_DOWN is handled, so each press acts once rather than on both down and up.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (spotManager.webView.canGoBack()) {
                    	spotManager.webView.goBack();
                    } else if (spotManager.popupWindow != null) {
                        spotManager.popupWindow.dismiss();
                        // Clearing the field makes later back presses without history be consumed
                        // without acting.
                        spotManager.popupWindow = null;
                    }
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
