// Stand-in for the Ogury SDK (an ad service, not rebuilt here): types and called members only.
package com.ogury.ad;

public class OguryRewardedAd {
    private OguryRewardedAdListener listener;

    /**
     * Only stores the listener, which nothing here ever calls; the SDK reports ad events to it.
     */
    public void setListener(OguryRewardedAdListener listener) {
        this.listener = listener;
    }
}
