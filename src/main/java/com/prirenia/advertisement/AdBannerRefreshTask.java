/*
 * Timer task that, on each run, marks the banner as showing and posts empty message 0 to its
 * handler.
 */
package com.prirenia.advertisement;

import java.util.TimerTask;

class AdBannerRefreshTask extends TimerTask{

	final AdBannerView bannerView;
	AdBannerRefreshTask(AdBannerView adBannerView){
		super();
		this.bannerView = adBannerView;
	}
	public void run() {
		this.bannerView.showing = true;
		this.bannerView.handler.sendEmptyMessage(0);
	}

}
