/*
 * Attaches to a banner view a listener whose three callbacks only write info log lines tagged
 * SampleAdDemo; the attach method returns void, so it runs only when called on an instance.
 */
package com.prirenia.startmanager;

import android.util.Log;

import com.prirenia.advertisement.AdBannerView;
import com.prirenia.view.AdViewListener;

public class AdBannerListener {
    public void AdBannerListener(AdBannerView adView) {
        adView.setAdListener(new AdViewListener() {
            public void onSwitchAd(AdBannerView view) {
                Log.i("SampleAdDemo", "广告条切换");
            }

            public void onReceivedAdFinished(AdBannerView view) {
                Log.i("SampleAdDemo", "请求广告成功");
            }

            public void onFailedReceivedAd(AdBannerView view) {
                Log.i("SampleAdDemo", "广告条切换");
            }
        });
    }
}
