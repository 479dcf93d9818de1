// Stand-in for the Ogury SDK (an ad service, not rebuilt here): types and called members only.
package com.ogury.ad;

public interface OguryInterstitialAdListener {
    void onAdLoaded();
    void onAdShown();
    void onAdClicked();
    void onAdFailed();
}
