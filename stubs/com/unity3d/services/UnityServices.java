// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): types and called members only.
package com.unity3d.services;

public class UnityServices {
}
