// Stand-in for the Yandex Mobile Ads SDK (an ad service, not rebuilt here): types and called members only.
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdInfo;

public class RewardedAd {
    public AdInfo getInfo() {
        return null;
    }

    /**
     * Drops the listener here; the SDK keeps it and reports ad events to it.
     */
    public void setAdEventListener(RewardedAdEventListener listener) {
    }
}
