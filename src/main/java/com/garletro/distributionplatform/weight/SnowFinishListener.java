package com.garletro.distributionplatform.weight;

/**
 * Told by SnowView when every coin has fallen out of sight.
 */
public interface SnowFinishListener {

	void showfinsh();
}
