/*
 * Single-method callback with no arguments; the implementer fetches the current time itself.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Told to update the time-sync state; TimeSyncState.Updater implements it. */
interface TimeSyncCallback {
    void onTimeSync();
}
