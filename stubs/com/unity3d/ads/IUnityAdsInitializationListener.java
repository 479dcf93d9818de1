// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): the listener AdManager implements.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
