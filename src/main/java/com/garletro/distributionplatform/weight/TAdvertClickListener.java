package com.garletro.distributionplatform.weight;

/**
 * The same listener as AdvertClickListener, for TAdvertViewPager.
 */
public interface TAdvertClickListener extends AdvertClickListener {
}
