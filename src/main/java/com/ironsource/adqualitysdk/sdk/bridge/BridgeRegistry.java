/*
 * A singleton list of JsResult objects. register ignores null and anything already in the list by
 * equals, so each result appears once, and unregister removes it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The collectors that scripts have registered.
 */
final class BridgeRegistry {
    private static final BridgeRegistry INSTANCE = new BridgeRegistry();
    /**
     * Copy-on-write, so registration and iteration can happen on different threads.
     */
    private final List<JsResult> results = new CopyOnWriteArrayList<>();

    static BridgeRegistry getInstance() {
        return INSTANCE;
    }

    void register(JsResult result) {
        if (result != null && !results.contains(result)) {
            results.add(result);
        }
    }

    void unregister(JsResult result) {
        results.remove(result);
    }
}
