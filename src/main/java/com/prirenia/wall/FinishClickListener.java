/*
 * Closes the detail page by finishing DetailActivity when the view is tapped.
 */
package com.prirenia.wall;

import android.view.View;

/**
 * 直接关闭退出点击事件
 *
 */
class FinishClickListener implements android.view.View.OnClickListener{
	final DetailActivity activity;
	FinishClickListener(DetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
