// Stand-in for the Yandex Mobile Ads SDK (an ad service, not rebuilt here): types and called members only.
package com.yandex.mobile.ads.banner;

public class BannerAdView {
    private BannerAdEventListener listener;

    /**
     * Stored but never called here; the SDK reports banner events to it.
     */
    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }
}
