/*
 * Toolbar reload button handler: reloads the activity's current page, which fires the page start
 * and finish callbacks again.
 */
package com.prirenia.advertisement;

import android.view.View;

class WebReloadClickListener implements View.OnClickListener{

	final AdWebViewActivity activity;
	WebReloadClickListener(AdWebViewActivity activity){
		this.activity = activity;
		
	}
	public void onClick(View view) {
		this.activity.webView.reload();
	}

}
