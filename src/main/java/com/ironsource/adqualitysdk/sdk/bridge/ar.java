package com.ironsource.adqualitysdk.sdk.bridge;

/** Leftover of the obfuscated build: the clock that af$2 asks for the time; nothing syncs it, so it gives local time only. */
final class ar {
    private static final ar INSTANCE = new ar();

    static ar ﻛ() {
        return INSTANCE;
    }

    TimeRecord ﭸ() {
        return new TimeRecord(0L, null, System.currentTimeMillis());
    }
}
