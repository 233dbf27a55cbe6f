package com.prirenia.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 应用安装/卸载后刷新列表的“下载/试玩”按钮。
 */
class PackageChangeReceiver extends BroadcastReceiver {
	final AdListAdapter adapter;

	PackageChangeReceiver(AdListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		adapter.notifyDataSetChanged();
	}
}
