/*
 * Handles the detail page's download tap: it starts a DetailDIdTask with the application, the
 * page's handler, click id, creative id and phone info, and swaps the content and error views for
 * the loading view while that runs.
 */
package com.prirenia.wall;

import android.view.View;

import com.prirenia.view.DetailDIdTask;

/**
 * 详情页面点击下载事件
 *
 */
class ActionClickListener implements View.OnClickListener{
	final DetailActivity activity;
	ActionClickListener(DetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		new DetailDIdTask(activity.getApplication(),activity.handler,activity.adClickId,activity.adCreative.getId()).execute(new String[]{activity.phoneInfo});
        activity.errorLayout.setVisibility(View.GONE);
	   	activity.loadingLayout.setVisibility(View.VISIBLE);
	   	activity.scrollView.setVisibility(View.GONE);
	}
	
}
