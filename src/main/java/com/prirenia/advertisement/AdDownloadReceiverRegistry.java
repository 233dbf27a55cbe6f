/*
 * Keeps one shared receiver for DownloadManager's download-complete broadcast and attaches it to a
 * given context.
 */
package com.prirenia.advertisement;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.prirenia.util.LogUtil;

public class AdDownloadReceiverRegistry {
	
	public static BroadcastReceiver downloadReceiver=new DownloadCompleteReceiver();
	/***
	 * 绑定下载回调
	 */
	public static void registerDownloadReceiver(Context context) {
	        if (AdDownloadReceiverRegistry.downloadReceiver == null) return;
	        try {
	        	// Unregistering first means repeated calls leave a single registration; when
	        	// nothing was registered this throws, and the finally block still registers.
	        	context.unregisterReceiver(downloadReceiver);
	        } catch (Exception e) {
	        	LogUtil.info("没有注销广播");
	        	LogUtil.error("没有注销广播");
	        } finally {
	        	context.registerReceiver(downloadReceiver,
	                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	        }
	}

}
