// Stand-in for the Tencent GDT SDK (an ad service, not rebuilt here): types and called members only.
package com.qq.e.ads.interstitial2;

import java.util.Map;

public class UnifiedInterstitialAD {
    public Map getExt() {
        return null;
    }
}
