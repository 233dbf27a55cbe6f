/*
 * Reacts to DownloadManager's completion broadcast. If the finished id is one that DownloadUtil is
 * tracking and its status is successful, it reads the file's local URI and hands it to
 * DownloadUtil.openApk.
 */
package com.prirenia.advertisement;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.prirenia.util.network.DownloadUtil;

// 监听下载完成通知
final class DownloadCompleteReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
			// 判断下载完成的ID是否在下载任务队列
			long downloadId = intent.getLongExtra(
					DownloadManager.EXTRA_DOWNLOAD_ID, 0);
			if (!DownloadUtil.getInstance(context).isDownloading(downloadId))
				return;
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(downloadId);
			Cursor c = ((DownloadManager) context
					.getSystemService(Context.DOWNLOAD_SERVICE)).query(query);
			// An empty cursor, meaning no row for that id, skips the status check.
			if (c.moveToFirst()) {
				int status = c
						.getInt(c
								.getColumnIndex(DownloadManager.COLUMN_STATUS));
				// Only a successful status acts; failed, paused or other statuses fall through.
				switch (status) {
				case DownloadManager.STATUS_SUCCESSFUL:
					String downloadFileLocalUri = c
							.getString(c
									.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
					DownloadUtil.getInstance(context)
							.openApk(downloadFileLocalUri);
					break;
				}
			}
			c.close();
		}
		// After handling a matching download, or any broadcast with another action, the receiver
		// removes itself, so it takes one such broadcast per registration.
		context.unregisterReceiver(this);
	}
}
