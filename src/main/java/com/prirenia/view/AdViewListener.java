/*
 * Callbacks fired for an AdBannerView when an ad has been received, fails to arrive, or is
 * switched.
 */
package com.prirenia.view;

import com.prirenia.advertisement.AdBannerView;

public interface AdViewListener {

    void onReceivedAdFinished(AdBannerView adBannerView);

    void onFailedReceivedAd(AdBannerView adBannerView);

    void onSwitchAd(AdBannerView adBannerView);
}
