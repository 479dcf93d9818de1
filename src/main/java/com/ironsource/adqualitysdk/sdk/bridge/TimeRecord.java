/*
 * Immutable value object; the constructor sets the three fields once and the getters return them
 * as given, with source possibly null, as SyncClock passes it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** A time record read by TimeSyncState.Updater: the synced time (0 when none), its source and the local time. */
final class TimeRecord {
    private final long syncedTime;
    private final Object source;
    private final long localTime;

    TimeRecord(long syncedTime, Object source, long localTime) {
        this.syncedTime = syncedTime;
        this.source = source;
        this.localTime = localTime;
    }

    long getSyncedTime() {
        return syncedTime;
    }

    Object getSource() {
        return source;
    }

    long getLocalTime() {
        return localTime;
    }
}
