// Stand-in for the Tencent GDT SDK (an ad service, not rebuilt here): types and called members only.
package com.qq.e.comm.managers.status;

public class SDKStatus {
    /**
     * Gives fixed text here; the SDK returns its own version.
     */
    public static String getIntegrationSDKVersion() {
        return "0.0.0-stand-in";
    }
}
