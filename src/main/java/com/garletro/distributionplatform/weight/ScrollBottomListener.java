package com.garletro.distributionplatform.weight;

/**
 * Told by myScrollView when it is scrolled to its end.
 */
public interface ScrollBottomListener {

	void scrollBottom();
}
