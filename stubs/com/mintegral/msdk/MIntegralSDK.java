// Stand-in for the Mintegral SDK (an ad service, not rebuilt here): types and called members only.
package com.mintegral.msdk;

public class MIntegralSDK {
}
