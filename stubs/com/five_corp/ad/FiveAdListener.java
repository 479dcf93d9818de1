// Stand-in for the Five SDK (an ad service, not rebuilt here): types and called members only.
package com.five_corp.ad;

public interface FiveAdListener {
    void onAdShown();
    void onAdClosed();
    void onAdFailed();
}
