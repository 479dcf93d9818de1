package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The adapter of the Unity probes: the bridge calls nothing of that SDK, so it carries its name
 * only. The activity variant is made by the probe that looks for the ad activity alone.
 */
class UnityProviderSpec extends AdapterBase {
    UnityProviderSpec(String name) {
        super(name);
    }

    static final class UnityActivityProviderSpec extends UnityProviderSpec {
        UnityActivityProviderSpec(String name) {
            super(name);
        }
    }
}
