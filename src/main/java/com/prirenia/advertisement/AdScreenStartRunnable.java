/*
 * Posts message 0 to the screen manager's handler, which starts location lookup, then registers
 * the shared download receiver.
 */
package com.prirenia.advertisement;

class AdScreenStartRunnable implements Runnable{

	final AdScreenManager screenManager;
	AdScreenStartRunnable(AdScreenManager screenManager){
		this.screenManager = screenManager;
	}
	public void run() {
		this.screenManager.handler.sendEmptyMessage(0);
        AdDownloadReceiverRegistry.registerDownloadReceiver(AdScreenManager.appContext);
	}

}
