/*
 * Holds a JSON root that survives reset, and four flag and state fields that reset clears.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * Base of the bridge's configs: a JSON root and the flag and state fields that reset clears.
 */
public class ConfigBase {
    int flags;
    int extraFlags;
    boolean active;
    int state;
    /**
     * The root is final and created once per instance, so getRoot always returns the same object
     * for callers to fill; reset never touches it.
     */
    private final JSONObject root = new JSONObject();

    public final JSONObject getRoot() {
        return root;
    }

    protected void reset() {
        flags = 0;
        extraFlags = 0;
        active = false;
        state = 0;
    }
}
