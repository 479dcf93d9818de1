// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): show options, none used.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
