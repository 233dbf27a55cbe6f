package com.prirenia.advertisement;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 弹出窗口里的网页在本WebView内打开。
 */
class PopupWebViewClient extends WebViewClient {

	final AdJsBridge bridge;

	PopupWebViewClient(AdJsBridge bridge) {
		super();
		this.bridge = bridge;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}
}
