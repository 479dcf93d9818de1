// Stand-in for the HyprMX SDK (an ad service, not rebuilt here): types and called members only.
package com.hyprmx.android.sdk.placement;

public class PlacementType {
}
