/*
 * Two adapter types that hold only the name given to them; the nested one adds nothing but its own
 * type, so code can tell the two apart by class.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The adapter of the Unity probes: the bridge calls nothing of that SDK, so it carries its name
 * only. The activity variant is made by the probe that looks for the ad activity alone.
 */
class UnityAdapter extends AdapterBase {
    UnityAdapter(String name) {
        super(name);
    }

    static final class UnityActivityAdapter extends UnityAdapter {
        UnityActivityAdapter(String name) {
            super(name);
        }
    }
}
