// Stand-in for the InMobi SDK (an ad service, not rebuilt here): types and called members only.
package com.inmobi.ads.rendering;

public class InMobiAdActivity {
}
