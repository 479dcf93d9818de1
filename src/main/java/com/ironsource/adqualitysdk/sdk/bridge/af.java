package com.ironsource.adqualitysdk.sdk.bridge;

/** Leftover of the obfuscated build: the time state that its callback af$2 updates. */
final class af {
    Boolean timeSynced;
    Object timeSource;
    long localTime;
    long startTime;
    long lastTime;
    long sinceStart;
    long sinceLast;
}
