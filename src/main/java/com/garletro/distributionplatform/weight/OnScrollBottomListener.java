package com.garletro.distributionplatform.weight;

/**
 * The same listener as ScrollBottomListener, under the name some screens use.
 */
public interface OnScrollBottomListener extends ScrollBottomListener {
}
