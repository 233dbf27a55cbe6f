/*
 * Listens for the system download-complete broadcast on behalf of the detail page. It acts only
 * when DownloadUtil is tracking the finished id and DownloadManager reports success. It then opens
 * the APK for installation and posts message 10, so the detail handler re-enables the buttons and
 * records the file path.
 */
package com.prirenia.wall;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.prirenia.util.network.DownloadUtil;

/**
 * 广播接收者
 */
class DownloadCompleteReceiver extends BroadcastReceiver {
	final DetailActivity activity;
	DownloadCompleteReceiver(DetailActivity activity){
		this.activity=activity;
	}
	@Override
  public void onReceive(Context context, Intent intent) {
      //只处理下载完成的广播
      if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
          // 0 is the fallback when the broadcast carries no download id.
          long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
          //判断此downloadId是不是之前本应用所启动的下载
          if (DownloadUtil.getInstance(activity).isDownloading(downloadId)) {
              DownloadManager.Query query = new DownloadManager.Query();
              query.setFilterById(downloadId);
              DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
              Cursor cursor = downloadManager.query(query);
              // An empty cursor skips the handling, but the cursor is still closed below.
              if (cursor.moveToFirst()) {
                  int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                  // Failed or other non-success statuses are ignored, so no message 10 is sent and
                  // the buttons stay as they were.
                  if (DownloadManager.STATUS_SUCCESSFUL == status) {
                      String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                      //直接打开apk文件安装
                      DownloadUtil.getInstance(activity).openApk(uriString);
                      //通知详情页面下载完成
                      activity.handler.sendEmptyMessage(10);
                  }
              }
              cursor.close();
          }
      }
  }
}
