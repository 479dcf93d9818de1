// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): types and called members only.
package com.google.android.gms.ads;

public class MobileAds {
}
