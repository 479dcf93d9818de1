/*
 * Non-instantiable holder of the decoder's static index and its guarding monitor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Loop state of TimeSyncState.Updater's string decoder; it holds the lock while it runs. */
final class TimeSyncDecodeState {
    static final Object lock = new Object();
    static int index;

    private TimeSyncDecodeState() {
    }
}
