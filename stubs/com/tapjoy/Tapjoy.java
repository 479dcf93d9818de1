// Stand-in for the Tapjoy SDK (an ad service, not rebuilt here): types and called members only.
package com.tapjoy;

public class Tapjoy {
    /**
     * Gives fixed text here; the SDK returns its own version.
     */
    public static String getVersion() {
        return "0.0.0-stand-in";
    }
}
