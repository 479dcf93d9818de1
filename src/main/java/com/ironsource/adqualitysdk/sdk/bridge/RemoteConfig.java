/*
 * Settings read by WebViewHooks. The lists are stored as the caller passed them, so later changes
 * to those lists show through the getters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * How WebViewHooks finds a WebView's clients: through the platform getters (flags), or by searching
 * the WebView's fields along the given paths down to the given depth.
 */
final class RemoteConfig {
    /**
     * clientFlags and chromeEnabled choose the getter route; the path lists and depths drive the
     * field search.
     */
    private final boolean clientFlags;
    private final boolean chromeEnabled;
    private final List<String> clientPaths;
    private final List<String> chromePaths;
    private final int clientDepth;
    private final int chromeDepth;

    /** The platform getters, and no field search. */
    RemoteConfig() {
        // Both flags true, two fresh empty path lists and depth 0 for both searches.
        this(true, true, new ArrayList<String>(), new ArrayList<String>(), 0, 0);
    }

    RemoteConfig(boolean clientFlags, boolean chromeEnabled, List<String> clientPaths,
            List<String> chromePaths, int clientDepth, int chromeDepth) {
        this.clientFlags = clientFlags;
        this.chromeEnabled = chromeEnabled;
        this.clientPaths = clientPaths;
        this.chromePaths = chromePaths;
        this.clientDepth = clientDepth;
        this.chromeDepth = chromeDepth;
    }

    boolean clientFlags() {
        return clientFlags;
    }

    boolean chromeEnabled() {
        return chromeEnabled;
    }

    List<String> clientPaths() {
        return clientPaths;
    }

    List<String> chromePaths() {
        return chromePaths;
    }

    int clientDepth() {
        return clientDepth;
    }

    int chromeDepth() {
        return chromeDepth;
    }
}
