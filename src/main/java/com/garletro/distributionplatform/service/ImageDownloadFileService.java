/*
 * Downloads one image file in the background as soon as the service is created. The service stops
 * itself when the client reports completion or failure. The URL comes from
 * DistributionPlatformApplication.apiVersion, and the target path is StorageConfig.basePath, a
 * slash, imageBaseUrl and ".jpg". No notification is shown.
 */
package com.garletro.distributionplatform.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.StorageConfig;

import net.tsz.afinal.b_2;

/**
 * 描述：在后台下载图片文件
 */
public class ImageDownloadFileService extends Service {

	private final int notifyId = 1;
	private final String tag = "DownloadFileService";

	private String filePath;

	private NotificationManager notificationManager;

	/**
	 * 描述：异步下载图片，完成或失败后停止service
	 */
	private void startDownload() {
		filePath = StorageConfig.basePath
				+ "/" + DistributionPlatformApplication.imageBaseUrl
				+ ".jpg";
		ObjectFile.preparePath(filePath);

		notificationManager = (NotificationManager) getBaseContext()
				.getSystemService(NOTIFICATION_SERVICE);

		b_2 finalHttp = new b_2();
		finalHttp.a(DistributionPlatformApplication.apiVersion,
				filePath, true, new net.tsz.afinal.d.a_2() { // 第二个参数是文件保存路径，第三个参数是续传
					@Override
					public void a(long count, long current) {
						int percent = (int) (Double
								.parseDouble(String.valueOf(current))
								/ Double.parseDouble(String.valueOf(count))
								* 100);
						// Completion is detected when the reported current size reaches the total,
						// for example 4096 of 4096.
						if (count == current) {

							stopService(new Intent(getApplicationContext(),
									ImageDownloadFileService.class));
						}
					}

					@Override
					public void a(Throwable t, int errorNo,
							String strMsg) {
						Log.d("debug", String.valueOf(errorNo));

						// A failure also stops the service; resume is requested, so a later start
						// continues into the same filePath.
						stopService(new Intent(getApplicationContext(),
								ImageDownloadFileService.class));
					}
				});
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		// As with the APK service, the download begins only in onCreate, once per instance.
		startDownload();
	}

	@Override
	public void onDestroy() {
		Log.i(tag, tag + " is onDestory...");
		super.onDestroy();
	}

}
