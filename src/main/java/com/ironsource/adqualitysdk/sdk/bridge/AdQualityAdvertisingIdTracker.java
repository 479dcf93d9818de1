/*
 * A singleton that only records the id data handed to it; the tracking counts as valid once any
 * data is stored.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Tracks the app's advertising id; it is started once, from the first activity ActivityTracker sees. */
final class AdQualityAdvertisingIdTracker {
    private static final AdQualityAdvertisingIdTracker instance = new AdQualityAdvertisingIdTracker();
    /**
     * volatile, so a write on one thread is seen by the validity check on another; storing null
     * makes that check report false again.
     */
    private volatile GoogleIdData data;

    private AdQualityAdvertisingIdTracker() {
    }

    static AdQualityAdvertisingIdTracker getInstance() {
        return instance;
    }

    /** True once the tracking has started. */
    boolean isGoogleAdvertisingIdentifierValid() {
        return data != null;
    }

    void startGoogleAdvertisingIdentifierTracking(GoogleIdData data) {
        this.data = data;
    }
}
