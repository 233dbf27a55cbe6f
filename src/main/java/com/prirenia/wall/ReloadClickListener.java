/*
 * Tapping passes control straight to DetailActivity.startDownload with no other state change.
 */
package com.prirenia.wall;

import android.view.View;

/**
 * 重新加载点击事件:直接调用下载代码
 *
 */
class ReloadClickListener implements View.OnClickListener{
	final DetailActivity activity;
	ReloadClickListener(DetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.startDownload();
	}
}
