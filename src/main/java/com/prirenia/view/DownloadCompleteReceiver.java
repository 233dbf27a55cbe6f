/*
 * Reacts to the system's download-complete broadcast: for an id that DownloadUtil.isDownloading
 * accepts, it looks up that download in DownloadManager. If the status is successful, it passes
 * the local file URI to DownloadUtil.openApk and posts message 10 with the id to the adapter's
 * handler.
 */
package com.prirenia.view;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.prirenia.util.network.DownloadUtil;

class DownloadCompleteReceiver extends BroadcastReceiver{
	final AdListAdapter adapter;
	DownloadCompleteReceiver(AdListAdapter adapter){
		super();
		this.adapter=adapter;
	}
	@Override 
	public void onReceive(Context context, Intent intent) { 
	        String action=intent.getAction(); 
	        long cId = 0; 
	        if(DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)){ 
	        	// A missing extra yields 0, which still goes through the isDownloading check
	        	// below.
	        	cId=intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
	        	// Only ids for which isDownloading returns true are queried; for all others the
	        	// call ends here.
	        	if(DownloadUtil.getInstance(adapter.context).isDownloading(cId)){
		        	//通过下载的id查找
		            DownloadManager.Query query=new DownloadManager.Query(); 
		            query.setFilterById(cId); 
		            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE); 
		            Cursor c = dm.query(query); 
		            // An empty cursor skips straight to close and posts nothing.
		            if(c.moveToFirst()){ 
		                int columnIndex=c.getColumnIndex(DownloadManager.COLUMN_STATUS); 
		                if(DownloadManager.STATUS_SUCCESSFUL==c.getInt(columnIndex)){ 
		                    String fileUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)); 
		                    DownloadUtil.getInstance(adapter.context).openApk(fileUri);
		                    
		                    // The id travels in obj autoboxed as a Long.
		                    adapter.handler.obtainMessage(10, cId).sendToTarget();
		                }
		            } 
		            c.close(); 
	        	}
	        } 
	    } 
}
