package com.prirenia.wall.point;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * 下载内容变化时刷新详情页的下载进度。
 */
class DownloadObserver extends ContentObserver {
	final DetailActivity activity;

	DownloadObserver(DetailActivity activity) {
		super(activity.handler);
		this.activity = activity;
	}

	@Override
	public void onChange(boolean selfChange) {
		activity.updateView();
	}
}
