package com.ironsource.adqualitysdk.sdk.bridge;

/** Leftover of the obfuscated build: a time record read by af$2 (synced time, 0 when none; source; local time). */
final class ap {
    private final long syncedTime;
    private final Object source;
    private final long localTime;

    ap(long syncedTime, Object source, long localTime) {
        this.syncedTime = syncedTime;
        this.source = source;
        this.localTime = localTime;
    }

    long ﱟ() {
        return syncedTime;
    }

    Object ﺙ() {
        return source;
    }

    long ﻏ() {
        return localTime;
    }
}
