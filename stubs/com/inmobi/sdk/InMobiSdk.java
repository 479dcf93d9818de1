// Stand-in for the InMobi SDK (an ad service, not rebuilt here): types and called members only.
package com.inmobi.sdk;

public class InMobiSdk {
    public static String getVersion() {
        // Always this fixed string, unlike InMobi, which returns its own SDK version.
        return "0.0.0-stand-in";
    }
}
