package com.ironsource.adqualitysdk.sdk.bridge;

/** Leftover of the obfuscated build: loop state of af$2's string decoder (lock and index). */
final class c {
    static final Object ﻐ = new Object();
    static int ﾇ;

    private c() {
    }
}
