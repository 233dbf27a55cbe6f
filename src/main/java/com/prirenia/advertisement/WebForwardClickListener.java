/*
 * Toolbar forward button handler: moves the activity's web view one page forward in its history.
 */
package com.prirenia.advertisement;

import android.view.View;

class WebForwardClickListener implements View.OnClickListener{
	final AdWebViewActivity activity;
	WebForwardClickListener(AdWebViewActivity activity){
		this.activity = activity;
		
	}
	public void onClick(View view) {
		this.activity.webView.goForward();
	}

}
