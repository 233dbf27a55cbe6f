/*
 * Click handler for a banner's close control: it removes the banner's web view from the banner,
 * hides it, then calls stopTimer on the banner.
 */
package com.prirenia.advertisement;

import android.view.View;

class AdBannerCloseListener implements View.OnClickListener{

	final AdBannerView bannerView;
	AdBannerCloseListener(AdBannerView adBannerView){
		this.bannerView = adBannerView;
		
	}
	
	public void onClick(View v) {
		this.bannerView.removeView(this.bannerView.webView);
		this.bannerView.webView.setVisibility(View.GONE);
        this.bannerView.stopTimer();
	}

}
