/*
 * Toolbar back button handler: steps the activity's web view one page back in its history.
 */
package com.prirenia.advertisement;

import android.view.View;

class WebBackClickListener implements View.OnClickListener{
	final AdWebViewActivity activity;
	WebBackClickListener(AdWebViewActivity activity){
		this.activity = activity;
		
	}
	public void onClick(View view) {
		this.activity.webView.goBack();
	}

}
