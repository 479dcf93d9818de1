// Stand-in for the Yandex Mobile Ads SDK (an ad service, not rebuilt here): types and called members only.
package com.yandex.mobile.ads.rewarded;

public interface RewardedAdEventListener {
    void onAdShown();
    void onAdClicked();
    void onAdClosed();
    void onAdFailed();
}
