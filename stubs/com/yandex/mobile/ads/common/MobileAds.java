// Stand-in for the Yandex Mobile Ads SDK (an ad service, not rebuilt here): types and called members only.
package com.yandex.mobile.ads.common;

public class MobileAds {
    /**
     * Gives fixed text here; the SDK returns its own version.
     */
    public static String getLibraryVersion() {
        return "0.0.0-stand-in";
    }
}
