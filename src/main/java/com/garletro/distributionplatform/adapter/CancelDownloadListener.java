/*
 * Handles the confirm button of the long-press dialog. It drops the product that the adapter last
 * long-pressed from the install queue, deletes its APK, cancels and forgets any live download
 * task, refreshes the queue fragment and closes the dialog. It reads owner.selectedProduct and
 * owner.currentGameName, so ProductAdapter.onLongClick must set them before the dialog is shown.
 */
package com.garletro.distributionplatform.adapter;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.garletro.distributionplatform.activity.DownLoadQueueFragment;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LoadUtil;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.StorageConfig;

import java.io.File;

class CancelDownloadListener implements OnClickListener {
	final ProductAdapter owner;
	private final AlertDialog dialog;

	CancelDownloadListener(ProductAdapter owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.installHelper.removeFromQueue(owner.selectedProduct.getId());
		// Builds the same path as ProductAdapter.apkPath; the file is deleted even when no
		// download task exists for the product.
		ObjectFile.deleteFile(StorageConfig.downloadDir + "/"
				+ new File(owner.currentGameName + ".apk").getName());
		if (LoadUtil.downloadTasks
				.get(owner.selectedProduct.getId()) != null) {
			LoadUtil.cancelDownload(owner.selectedProduct.getId(), owner.activity);
			DistributionPlatformApplication.downloadStates.remove(owner.selectedProduct.getId());
			LoadUtil.downloadTasks.remove(owner.selectedProduct.getId());
			LoadUtil.finalHttpMap.remove(owner.selectedProduct.getId());
		}
		DownLoadQueueFragment._this.assignment();
		Log.i("result","适配器:"+DistributionPlatformApplication.retryCount);
		dialog.dismiss();
	}
}
