/*
 * Static scratch fields behind two distinct lock objects, lock and stateLock; a thread holding one
 * does not block a thread holding the other.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Loop state shared by the per-file string decoders that use it; they hold the lock while they
 * run.
 */
final class LcgDecodeState {
    static char cur;
    static char current;
    static int index;
    static final Object lock = new Object();
    static char sbox;
    static char stateChar;
    static int stateIndex;
    static final Object stateLock = new Object();
    static char value;

    private LcgDecodeState() {
    }
}
