/*
 * Returning false from shouldOverrideUrlLoading makes the web view load every URL it navigates to
 * itself, with no other app involved.
 */
package com.prirenia.advertisement;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DefaultWebViewClient extends WebViewClient{

	final AdWebViewActivity activity;
	DefaultWebViewClient(AdWebViewActivity activity){
		super();
		this.activity = activity;
		
	}
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    return false;
	}
	


}
