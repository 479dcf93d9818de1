package com.ironsource.adqualitysdk.sdk.bridge;

/** Leftover of the obfuscated build: the callback that af$2 implements. */
interface ax {
    void ﾇ();
}
