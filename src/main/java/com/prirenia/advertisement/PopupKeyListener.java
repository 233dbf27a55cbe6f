/*
 * Handles the back key inside a popup opened by the bridge: the popup's own WebView goes back
 * while it has history, and at the first page the popup is dismissed.
 */
package com.prirenia.advertisement;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

class PopupKeyListener implements View.OnKeyListener{

	final AdJsBridge bridge;
	final PopupWindow popupWindow;
	final WebView webView;
	PopupKeyListener(AdJsBridge bridge,WebView webView,PopupWindow popupWindow){
		this.bridge = bridge;
		this.webView = webView;
		this.popupWindow = popupWindow;
	
	}
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean consumed = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    // Back is consumed even when neither step applies, so it is not passed on to
                    // other handlers; other keys return false.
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
