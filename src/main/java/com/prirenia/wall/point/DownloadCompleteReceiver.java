/*
 * Listens for the system download-complete broadcast and acts only on a download that DownloadUtil
 * reports as in progress. It looks that download up in DownloadManager, and on success it hands
 * the file's local URI to DownloadUtil.openApk and sends message 10 to the DetailActivity's
 * handler.
 */
package com.prirenia.wall.point;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.prirenia.util.network.DownloadUtil;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final DetailActivity activity;

    DownloadCompleteReceiver(DetailActivity detailActivity)
    {
        super();
        activity = detailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The action string is DownloadManager.ACTION_DOWNLOAD_COMPLETE; other broadcasts are
        // ignored.
        if("android.intent.action.DOWNLOAD_COMPLETE".equals(intent.getAction()))
        {
            // 0 is used when the broadcast carries no id; isDownloading then decides whether to go
            // on.
            long l = intent.getLongExtra("extra_download_id", 0L);
            if(DownloadUtil.getInstance(activity).isDownloading(l))
            {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(new long[] {
                    l
                });
                // "download" is Context.DOWNLOAD_SERVICE.
                DownloadManager downloadmanager = (DownloadManager)context.getSystemService("download");
                Cursor cursor = downloadmanager.query(query);
                if(cursor.moveToFirst())
                {
                    // Only the first row is read, since a filter on one id matches at most one
                    // download.
                    int i = cursor.getColumnIndex("status");
                    // 8 is DownloadManager.STATUS_SUCCESSFUL
                    if(8 == cursor.getInt(i))
                    {
                        String filename = cursor.getString(cursor.getColumnIndex("local_uri"));
						DownloadUtil.getInstance(activity).openApk(filename);
                        activity.handler.sendEmptyMessage(10);
                    }
                }
                // Closed whether or not a row was found or the download succeeded.
                cursor.close();
            }
        }
    }
}
