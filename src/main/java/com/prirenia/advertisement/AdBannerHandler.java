/*
 * Handles messages for an AdBannerView and reads and writes its fields directly. 1001 reloads an
 * ad that is showing, 1002 applies a fetched AdInfo, and 0 starts location lookup and registers
 * the download receiver.
 */
package com.prirenia.advertisement;

import android.os.Handler;
import android.os.Message;

import com.prirenia.beans.AdInfo;
import com.prirenia.util.LocationResolver;
import com.prirenia.util.LogUtil;

class AdBannerHandler implements Handler.Callback {
	final AdBannerView banner;
	
	AdBannerHandler(AdBannerView bannerView) {
		this.banner = bannerView;
	}

	@Override
	public boolean handleMessage(Message message) {

		if (message.what == 1001) {
			if (banner.showing) {
				banner.showing = false;
				banner.loadAd();
			}
		} else if (message.what == 1002) {
			banner.adInfo = ((AdInfo) message.obj);
			// A null obj clears adInfo, and nothing else runs.
			if (banner.adInfo != null) {
				// An arg1 of 60 marks a successful fetch. getRe is scaled by 1000, so 30 gives an
				// interval of 30000.
				if (message.arg1 == 60) {
					if (banner.refreshInterval != banner.adInfo.getRe() * 1000) {
						banner.refreshInterval = banner.adInfo.getRe() * 1000;
					}
					if (banner.adInfo.getContent() != null) {
						banner.showAd(banner.context, banner.adInfo.getContent(),
								banner.adInfo.getDId());
					}
					banner.adListener.onReceivedAdFinished(banner);
					banner.mode = banner.adInfo.getRe() * 1000;
					if (banner.mode > 0) {
						banner.adListener.onSwitchAd(this.banner);
					}
					banner.mode += 1;
				} else {
					banner.adListener.onFailedReceivedAd(banner);
				}
			}
		} else if (message.what == 0) {

			LocationResolver locationResolver = new LocationResolver(banner.context, banner.handler);
			locationResolver.startLocating();

			AdDownloadReceiverRegistry.registerDownloadReceiver(banner.context);
			LogUtil.print("AdView-------->", "msg.what == 0");
		}
		// Returning false lets the Handler's own handleMessage run after this.
		return false;
	}
}
