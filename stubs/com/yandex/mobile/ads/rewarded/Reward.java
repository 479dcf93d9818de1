// Stand-in for the Yandex Mobile Ads SDK (an ad service, not rebuilt here): types and called members only.
package com.yandex.mobile.ads.rewarded;

public class Reward {
    /**
     * Always 0 here, and getType is always null; the SDK reports the reward's amount and type.
     */
    public int getAmount() {
        return 0;
    }

    public String getType() {
        return null;
    }
}
