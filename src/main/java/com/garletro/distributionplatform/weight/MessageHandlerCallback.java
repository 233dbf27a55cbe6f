package com.garletro.distributionplatform.weight;

/**
 * Told by SlidingTabView which page is selected.
 */
public interface MessageHandlerCallback {

	void selectedPage(int currentPage);
}
