// Stand-in for the Tapjoy SDK (an ad service, not rebuilt here): types and called members only.
package com.tapjoy;

public class TJWebView {
}
