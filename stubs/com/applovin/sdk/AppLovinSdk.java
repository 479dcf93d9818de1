// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): types and called members only.
package com.applovin.sdk;

public class AppLovinSdk {
}
