package com.prirenia.wall;

import com.prirenia.view.RefreshListener;

/**
 * 推荐墙列表：下拉刷新第一页，上拉加载下一页。
 */
class AdListRefreshListener implements RefreshListener {
	final MainActivity activity;

	AdListRefreshListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		new RefreshTask(this).execute();
	}

	@Override
	public void onLoadMore() {
		new LoadMoreTask(this).execute();
	}
}
