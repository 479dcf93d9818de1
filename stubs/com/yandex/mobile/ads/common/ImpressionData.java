// Stand-in for the Yandex Mobile Ads SDK (an ad service, not rebuilt here): types and called members only.
package com.yandex.mobile.ads.common;

public class ImpressionData {
    /**
     * Null here; the SDK returns the impression data as text.
     */
    public String getRawData() {
        return null;
    }
}
