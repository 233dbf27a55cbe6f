package com.prirenia.util;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 创建广告用的WebView（开启JS，utf-8，宽视图）。
 */
public class WebViewFactory {

	public static WebView create(Context context) {
		WebView webView = new WebView(context);
		WebSettings settings = webView.getSettings();
		settings.setDefaultTextEncodingName("utf-8");
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		return webView;
	}
}
