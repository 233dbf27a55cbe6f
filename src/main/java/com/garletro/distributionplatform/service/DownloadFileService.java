/*
 * Downloads the file named by DistributionPlatformApplication.tempFileName into the external
 * storage root as soon as the service is created, showing progress in a notification. The afinal
 * client's progress callback updates the notification's RemoteViews. When current equals count, it
 * opens the package installer on the saved file, removes the notification and stops the service.
 * The failure callback shows a toast, removes the notification and stops the service. Tapping the
 * notification opens WelcomeActivity.
 */
package com.garletro.distributionplatform.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;
import android.net.Uri;
import android.widget.Toast;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.activity.WelcomeActivity;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.ObjectFile;

import java.io.File;

import net.tsz.afinal.b_2;

/**
 * 描述：下载apk文件，完成后打开安装界面
 */
public class DownloadFileService extends Service {

	/**
	 * The same id is used for notify and cancel, so each progress update replaces the one
	 * notification and cancel removes it.
	 */
	private final int notifyId = 1;
	private final String tag = "DownloadFileService";

	String filePath;

	Notification notification;
	NotificationManager notificationManager;
	RemoteViews notificationView;

	/**
	 * 描述：异步下载文件，并在通知栏显示下载进度
	 */
	private void startDownload() {
		// The target is the external storage root plus the last path segment of the download URL;
		// a URL ending in /files/app.apk saves to the root as app.apk.
		filePath = Environment.getExternalStorageDirectory() + "";
		// 保存为服务器上的安装包文件名（下载到目录本身无法写入）
		filePath += File.separator + Uri.parse(DistributionPlatformApplication.tempFileName).getLastPathSegment();

		ObjectFile.preparePath(filePath);

		notificationManager = (NotificationManager) getBaseContext()
				.getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = R.drawable.ico;
		notification.tickerText = "黄金指正在下载...";
		notificationView = new RemoteViews(getPackageName(),
				R.layout.notification_item);
		notificationView.setImageViewResource(R.id.iv1, R.drawable.ico);

		Intent notificationIntent = new Intent(getBaseContext(),
				WelcomeActivity.class);
		// CLEAR_TOP closes any activities above an existing WelcomeActivity when the notification
		// is tapped.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(
				getBaseContext(), 0, notificationIntent, 0);
		notification.contentIntent = contentIntent;

		b_2 finalHttp = new b_2();
		finalHttp.a(DistributionPlatformApplication.tempFileName,
				filePath, true, new net.tsz.afinal.d.a_2() { // 第二个参数是文件保存路径，第三个参数是续传
					@Override
					public void a(long count, long current) {
						// The percentage is current divided by count, times 100, truncated: 512 of
						// 2048 bytes gives 25. A count of 0 gives NaN or infinity, which the int
						// cast turns into 0 or Integer.MAX_VALUE.
						int percent = (int) (Double
								.parseDouble(String.valueOf(current))
								/ Double.parseDouble(String.valueOf(count))
								* 100);

						Log.d("debug", String.valueOf(percent));
						notificationView.setTextViewText(R.id.tvDown, ""
								+ percent + "%");
						// The raw byte counts, cast to int, serve as the bar's maximum and
						// progress.
						notificationView.setProgressBar(R.id.pb, (int) count,
								(int) current, false);

						notification.contentView = notificationView;
						notificationManager.notify(notifyId, notification);

						// 下载完成后打开安装界面，取消通知，并停止service
						if (count == current) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(new File(
									filePath)),
									"application/vnd.android.package-archive");
							// NEW_TASK is required because the installer is started from a Service
							// context rather than an Activity.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
							notificationManager.cancel(notifyId);
							// stopService with an explicit intent for this class ends the running
							// instance and triggers onDestroy.
							stopService(new Intent(getApplicationContext(),
									DownloadFileService.class));
						}
					}

					@Override
					public void a(Throwable t, int errorNo,
							String strMsg) {
						Log.d("debug", String.valueOf(errorNo));
						Toast.makeText(getApplicationContext(), "", 0).show();
						notificationManager.cancel(notifyId);
						stopService(new Intent(getApplicationContext(),
								DownloadFileService.class));
					}
				});
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		// The download starts only in onCreate, so a startService call on an instance that is
		// already running starts no second download.
		startDownload();
	}

	@Override
	public void onDestroy() {
		Log.i(tag, tag + " is onDestory...");
		super.onDestroy();
	}

}
