/*
 * Keeps the ad browser activity's toolbar and loading indicator in step with page loads. When a
 * page starts, the web view is hidden behind the loading layout and the reload icon changes. When
 * it finishes, the web view reappears and the back and forward icons are chosen from its history.
 */
package com.prirenia.advertisement;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prirenia.util.view.DrawableLoader;

class NavigationWebViewClient extends WebViewClient{

	final AdWebViewActivity activity;
	NavigationWebViewClient(AdWebViewActivity activity){
		super();
		this.activity = activity;
	}
	public void onPageFinished(WebView view, String url) {
		// Undoes what onPageStarted hid, swapping the loading layout back for the page.
		this.activity.loadingLayout.setVisibility(View.GONE);
        this.activity.webView.setVisibility(View.VISIBLE);
        // The 1 icon is used when history allows the step and the 2 icon when it does not. For
        // example, on the first page canGoBack is false, so btn_GoBack2.png is shown.
        if (this.activity.webView.canGoBack()) {
        	this.activity.backButton.setImageDrawable(DrawableLoader.loadDrawable(this.activity.getApplicationContext(),
                    "btn_GoBack1.png"));
        } else {
        	this.activity.backButton.setImageDrawable(DrawableLoader.loadDrawable(this.activity.getApplicationContext(),
                    "btn_GoBack2.png"));
        }
        if (this.activity.webView.canGoForward()) {
        	this.activity.forwardButton.setImageDrawable(DrawableLoader.loadDrawable(this.activity.getApplicationContext(),
                    "btn_Forward1.png"));
        } else {
        	this.activity.forwardButton.setImageDrawable(DrawableLoader.loadDrawable(
        			this.activity.getApplicationContext(), "btn_Forward2.png"));
        }
        // Reload returns to its 1 icon once loading ends; onPageStarted switched it to the 2 icon.
        this.activity.reloadButton.setImageDrawable(DrawableLoader.loadDrawable(this.activity.getApplicationContext(),
                "btn_Reload1.png"));
        super.onPageFinished(view, url);
	}


/**
 * 在页面开始加载时回调
 */
public void onPageStarted(WebView view, String url, Bitmap favicon) {
    activity.reloadButton.setImageDrawable(DrawableLoader.loadDrawable(activity.getApplicationContext(),
            "btn_reload2.png"));
    // The web view stays hidden until onPageFinished, so a half-loaded page is never visible.
    activity.webView.setVisibility(View.GONE);
    activity.loadingLayout.setVisibility(View.VISIBLE);
    super.onPageStarted(view, url, favicon);
}
	


}
