package com.ironsource.adqualitysdk.sdk.bridge;

/** Told to update the time-sync state; af$2 implements it. */
interface TimeSyncCallback {
    void onTimeSync();
}
