package com.prirenia.search;

import android.content.Context;
import android.webkit.WebView;

/**
 * 搜索结果网页。
 */
class FoundWebView extends WebView {

	FoundWebView(Context context) {
		super(context);
	}
}
