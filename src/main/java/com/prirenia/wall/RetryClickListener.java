/*
 * The failure view's button calls the same startDownload entry point that reloading uses.
 */
package com.prirenia.wall;

import android.view.View;

/**
 * 失败后重新操作按钮事件:直接调用下载代码
 *
 */
class RetryClickListener implements android.view.View.OnClickListener{
	final DetailActivity activity;
	RetryClickListener(DetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.startDownload();
	}
}
