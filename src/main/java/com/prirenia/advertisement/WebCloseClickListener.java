/*
 * Toolbar close button handler: finishes the ad browser activity, returning to the screen that
 * opened it.
 */
package com.prirenia.advertisement;

import android.view.View;

class WebCloseClickListener implements View.OnClickListener{
	final AdWebViewActivity activity;
	WebCloseClickListener(AdWebViewActivity activity){
		this.activity = activity;
		
	}
	public void onClick(View view) {
		this.activity.finish();
	}

}
