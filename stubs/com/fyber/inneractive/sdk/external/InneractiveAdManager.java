// Stand-in for the Fyber SDK (an ad service, not rebuilt here): types and called members only.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {
}
