package com.garletro.distributionplatform.weight;

/**
 * Callbacks of XListView: a pull-down past the header's height refreshes, a tap on the footer loads
 * the next page.
 */
public interface XListViewListener {

	void onRefresh();

	void onLoadMore();
}
