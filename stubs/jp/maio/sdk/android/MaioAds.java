// Stand-in for the maio SDK (an ad service, not rebuilt here): types and called members only.
package jp.maio.sdk.android;

public class MaioAds {
    private static MaioAdsListenerInterface listener;

    /**
     * Gives fixed text here; the SDK returns its own version.
     */
    public static String getSdkVersion() {
        return "0.0.0-stand-in";
    }

    public static void setMaioAdsListener(MaioAdsListenerInterface listener) {
        MaioAds.listener = listener;
    }
}
