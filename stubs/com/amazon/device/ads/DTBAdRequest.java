// Stand-in for the Amazon APS SDK (an ad service, not rebuilt here): types and called members only.
package com.amazon.device.ads;

public class DTBAdRequest {
}
