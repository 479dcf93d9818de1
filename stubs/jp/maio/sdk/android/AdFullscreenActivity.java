// Stand-in for the maio SDK (an ad service, not rebuilt here): types and called members only.
package jp.maio.sdk.android;

public class AdFullscreenActivity {
}
