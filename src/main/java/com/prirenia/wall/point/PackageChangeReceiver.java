package com.prirenia.wall.point;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 详情页应用安装（30）/卸载（20）时通知DetailHandler。
 */
class PackageChangeReceiver extends BroadcastReceiver {
	final DetailActivity activity;

	PackageChangeReceiver(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.ad == null || intent.getData() == null
				|| !activity.ad.getPackageName().equals(intent.getData().getSchemeSpecificPart())) {
			return;
		}
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
			activity.handler.sendEmptyMessage(30);
		} else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
			activity.handler.sendEmptyMessage(20);
		}
	}
}
