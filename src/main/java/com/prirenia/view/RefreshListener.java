package com.prirenia.view;

/**
 * RefreshListView 的下拉刷新与加载更多回调。
 */
public interface RefreshListener {
	void onRefresh();

	void onLoadMore();
}
