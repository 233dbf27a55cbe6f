/*
 * Runs on a background thread started by AdSpotManager. It sends message 0 to the manager's
 * handler, then registers the download receiver.
 */
package com.prirenia.advertisement;

class SpotPreloadTask implements Runnable {
    final AdSpotManager spotManager;
	
	SpotPreloadTask(AdSpotManager spotManager)
    {
        this.spotManager = spotManager;
    }

	@Override
	public void run() {
		spotManager.handler.sendEmptyMessage(0);
		
		AdDownloadReceiverRegistry.registerDownloadReceiver(AdSpotManager.appContext);
	}

}
