/*
 * Single instance created when the class loads; each getTimeRecord call builds a fresh TimeRecord
 * with synced time 0, no source and the current System.currentTimeMillis().
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** The clock that TimeSyncState.Updater asks for the time; nothing syncs it, so it gives local time only. */
final class SyncClock {
    private static final SyncClock INSTANCE = new SyncClock();

    static SyncClock getInstance() {
        return INSTANCE;
    }

    TimeRecord getTimeRecord() {
        return new TimeRecord(0L, null, System.currentTimeMillis());
    }
}
