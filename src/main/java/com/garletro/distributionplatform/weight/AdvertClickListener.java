package com.garletro.distributionplatform.weight;

/**
 * Told by AdvertViewPager which (endless) page position was tapped.
 */
public interface AdvertClickListener {

	void openAdvert(int position);
}
