/*
 * Click handler for the spot ad's close control: it dismisses the popup and detaches the shared
 * download receiver.
 */
package com.prirenia.advertisement;

import android.view.View;

class AdSpotCloseListener implements View.OnClickListener{
	final AdSpotManager spotManager;
	AdSpotCloseListener(AdSpotManager spotManager){
		this.spotManager = spotManager;
	}
	
	@Override
	public void onClick(View arg0) {
		if (this.spotManager.popupWindow != null) {
			this.spotManager.popupWindow.dismiss();
			// 解绑广播接收器
            try {
                // Throws IllegalArgumentException if the receiver is not registered; the exception
                // is ignored so closing completes.
                AdSpotManager.appContext.unregisterReceiver(AdDownloadReceiverRegistry.downloadReceiver);
            } catch (IllegalArgumentException ex) {
            }
		}
	}

}
