/*
 * Handles a tap on a row's download button using a per-title state kept in the config preferences.
 * A missing state means First and starts a download, doing only shows a toast, and any other value
 * is taken as a downloaded APK path and opened. Type 2 ads download from the server's dist path
 * and others from the ad's own URL. In silent mode the download is enqueued through DownloadUtil
 * and its id recorded; otherwise the URL is opened.
 */
package com.prirenia.view;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.prirenia.api.ApiUrls;
import com.prirenia.util.LogUtil;
import com.prirenia.util.cache.CacheSettings;
import com.prirenia.util.network.DownloadUtil;

import org.json.JSONException;
import org.json.JSONObject;

class DownloadClickListener implements View.OnClickListener{
	final AdListAdapter adapter;
	final int position;
	DownloadClickListener(AdListAdapter adapter,int position){
		this.adapter=adapter;
		this.position=position;
	}
	@Override
	public void onClick(View v){
		// Assigned here so DownloadHandler can later write the finished path into the same
		// preferences.
		adapter.preferences = adapter.context.getSharedPreferences("config",
				Context.MODE_PRIVATE);
		String apkState = adapter.preferences.getString(
				adapter.adCreatives.get(position).getTitle(), "First");
		// 判断是否开始下载
		if (apkState.equals("First")) {
			// 判断是否静默下载
			if (CacheSettings.isSilentDownload())
				Toast.makeText(
						adapter.context,
						"开始为您下载应用"
								+ adapter.adCreatives
										.get(position).getTitle(),
						Toast.LENGTH_SHORT).show();
			apkState = adapter.preferences.getString(
					adapter.adCreatives.get(position)
							.getTitle(), "First");
			DownloadUtil downloadUtil = DownloadUtil
					.getInstance(adapter.context);
			// The type 2 URL is the download base + "dist/" + creative id + "/" + k, so id 42 and
			// k ab give base + "dist/42/ab".
			if (adapter.adCreatives.get(position).getTargetType() == 2) {
				try {
					LogUtil.debug("TargetType"
							+ adapter.adCreatives.get(position)
									.getTargetType());
					JSONObject adConfig = new JSONObject(
							adapter.adConfig);

					if (CacheSettings.isSilentDownload()) {
						// 静默下载
						adapter.downloadId = downloadUtil
								.enqueueDownload(
										new ApiUrls(false).getDownloadBaseUrl()
												+ "dist/"
												+ adapter.adCreatives
														.get(position)
														.getId()
												+ "/"
												+ adConfig
														.getString("k"),
										adapter.adCreatives
												.get(position)
												.getTitle());
						// This id-to-title entry is how DownloadHandler finds the title when the
						// download completes.
						adapter.downloadNames
								.put(Long
										.toString(adapter.downloadId),
										adapter.adCreatives
												.get(position)
												.getTitle());
						LogUtil.debug("下载名称:"
								+ Long.toString(adapter.downloadId)
								+ ","
								+ adapter.adCreatives
										.get(position)
										.getTitle()
								+ ","
								+ adapter.downloadNames.get(Long
										.toString(adapter.downloadId)));
						LogUtil.debug("下载服务器地址1："
								+ new ApiUrls(false)
										.getDownloadBaseUrl()
								+ "dist/"
								+ adapter.adCreatives
										.get(position).getId()
								+ "/" + adConfig.getString("k"));
					} else {
						// 无静默下载
						downloadUtil.openUrl(new ApiUrls(false)
								.getDownloadBaseUrl()
								+ "dist/"
								+ adapter.adCreatives
										.get(position).getId()
								+ "/" + adConfig.getString("k"));
						LogUtil.debug("下载服务器地址1："
								+ new ApiUrls(false)
										.getDownloadBaseUrl()
								+ "dist/"
								+ adapter.adCreatives
										.get(position).getId()
								+ "/" + adConfig.getString("k"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// Other target types use getAppUrl directly, and again only silent mode records
				// the download id.
				if (CacheSettings.isSilentDownload()) {
					adapter.downloadId = downloadUtil.enqueueDownload(
							adapter.adCreatives.get(position)
									.getAppUrl(),
							adapter.adCreatives.get(position)
									.getTitle());
					adapter.downloadNames.put(Long.toString(adapter.downloadId),
							adapter.adCreatives.get(position).getTitle());
				} else
					downloadUtil.openUrl(adapter.adCreatives.get(
							position).getAppUrl());
			}
			// 上传下载行为
			adapter.reportDownload(position);
		} else if (apkState.equals("doing")) {
			// The doing state only shows a toast and starts no new download.
			Toast.makeText(
					adapter.context,
					"正在为您下载应用"
							+ adapter.adCreatives.get(position)
									.getTitle(), Toast.LENGTH_SHORT)
					.show();

		} else {
			// 如果apk已经下载完毕 则启动安装
			DownloadUtil.getInstance(adapter.context).openApk(
					apkState);
		}
		// 更新流量上报
		adapter.uploadFlowData(position);
		// The flow upload and the click report run on every tap, whatever the stored state, each
		// as its own asynchronous request.
		adapter.reportClick();
	}
}
