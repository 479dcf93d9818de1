/*
 * Process-wide single instance created when the class loads; getEventListener returns the
 * eventListener field as it stands, which may be null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Holds the SDK's event listener for the scripts.
 */
final class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    private EventListener eventListener;

    static SdkManager getInstance() {
        return INSTANCE;
    }

    EventListener getEventListener() {
        return eventListener;
    }
}
