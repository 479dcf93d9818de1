// Stand-in for the Five SDK (an ad service, not rebuilt here): types and called members only.
package com.five_corp.ad;

public class FiveAd {
    private static final FiveAd SINGLETON = new FiveAd();

    public static String getSdkSemanticVersion() {
        // Always this fixed string, unlike the Five SDK, which returns its own version.
        return "0.0.0-stand-in";
    }

    public static FiveAd getSingleton() {
        return SINGLETON;
    }
}
