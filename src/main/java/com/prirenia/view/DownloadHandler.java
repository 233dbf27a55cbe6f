/*
 * Turns message codes into user feedback on the handler's thread. Code 10 stores a finished
 * download's path in the adapter's preferences, keyed by its stored name, and shows a toast. Codes
 * 1008, 1009, 1010 and 1012 each show a fixed toast, and any other code is ignored.
 */
package com.prirenia.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prirenia.util.LogUtil;
import com.prirenia.util.network.DownloadUtil;

class DownloadHandler extends Handler{
	final AdListAdapter adapter;
	DownloadHandler(AdListAdapter adapter){
		super();
		this.adapter=adapter;
	}
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case 10:
			// obj must be a non-null Long, or the cast or the unboxing throws.
			long downloadId = (Long) msg.obj;	// the download that completed
			String apkStatue = DownloadUtil.getInstance(adapter.context)
					.getDownloadedPath(downloadId);
			LogUtil.debug("下载名称:"
					+ Long.toString(downloadId)
					+ adapter.downloadNames.get(Long.toString(downloadId)));
			// Names are looked up by the id's decimal string, so id 42 reads key "42".
			adapter.preferences.edit().putString(
					adapter.downloadNames.get(Long.toString(downloadId)),
					apkStatue).apply();
			Toast.makeText(
					adapter.context,
					adapter.downloadNames.get(Long
							.toString(downloadId))
							+ "下载完成", Toast.LENGTH_SHORT).show();
			break;
		case 1008:
			Toast.makeText(adapter.context, "网络异常，请求数据失败！",
					Toast.LENGTH_SHORT).show();
			break;

		case 1009:
			Toast.makeText(adapter.context, "提交应用安装状态成功",
					Toast.LENGTH_SHORT).show();
			break;

		case 1010:
			Toast.makeText(adapter.context, "应用安装信息上传失败",
					Toast.LENGTH_SHORT).show();
			break;
		case 1012:
			Toast.makeText(adapter.context, "该应用未安装",
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;

		}

	};
}
