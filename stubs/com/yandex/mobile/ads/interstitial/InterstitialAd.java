// Stand-in for the Yandex Mobile Ads SDK (an ad service, not rebuilt here): types and called members only.
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdInfo;

public class InterstitialAd {
    private InterstitialAdEventListener listener;

    public AdInfo getInfo() {
        return null;
    }

    /**
     * Stored but never called here, unlike the SDK, which reports ad events to it; getInfo is also
     * null here.
     */
    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }
}
