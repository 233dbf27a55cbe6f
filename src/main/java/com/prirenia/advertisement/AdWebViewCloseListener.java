/*
 * Click handler that finishes the ad browser activity, returning to the screen that started it.
 */
package com.prirenia.advertisement;

import android.view.View;

class AdWebViewCloseListener implements View.OnClickListener{

	final AdWebViewActivity activity;
	AdWebViewCloseListener(AdWebViewActivity activity){
		this.activity = activity;
		
	}
	public void onClick(View view) {
		this.activity.finish();
	}

}
