/*
 * Click handler for the screen ad's close control: it dismisses the popup and detaches the shared
 * download receiver.
 */
package com.prirenia.advertisement;

import android.view.View;

class AdScreenCloseListener implements View.OnClickListener{

	final AdScreenManager screenManager;
	AdScreenCloseListener(AdScreenManager screenManager){
		this.screenManager = screenManager;
		
	}
	
	public void onClick(View arg0) {
		if (this.screenManager.popupWindow != null) {
			this.screenManager.popupWindow.dismiss();
			
			// 解绑广播接收器
            try {
            	// Unregistering a receiver that is not registered throws IllegalArgumentException;
            	// it is ignored here so closing completes either way.
            	AdScreenManager.appContext.unregisterReceiver(AdDownloadReceiverRegistry.downloadReceiver);
            } catch (IllegalArgumentException ex) {
            }
		}
	}

}
