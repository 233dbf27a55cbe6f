package com.prirenia.wall.point;

import com.prirenia.view.RefreshListener;

/**
 * 积分墙广告列表：下拉刷新第一页，上拉加载下一页。
 */
class PageController implements RefreshListener {
	final MainActivity activity;

	PageController(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		new FirstPageLoadTask(this).execute();
	}

	@Override
	public void onLoadMore() {
		new NextPageLoadTask(this).execute();
	}
}
