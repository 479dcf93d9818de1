// Stand-in for the Ogury SDK (an ad service, not rebuilt here): types and called members only.
package com.ogury.sdk;

public class Ogury {
    /**
     * Gives fixed text here; the SDK returns its own version.
     */
    public static String getSdkVersion() {
        return "0.0.0-stand-in";
    }
}
