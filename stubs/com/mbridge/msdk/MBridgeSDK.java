// Stand-in for the Mintegral SDK (an ad service, not rebuilt here): types and called members only.
package com.mbridge.msdk;

public class MBridgeSDK {
}
