/*
 * Static index and offset fields, guarded by lock, for the decoders that share them; prepare
 * returns the very array passed in.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Loop state shared by the per-file string decoders that use it; they hold the lock while they
 * run. Its helper routines hand their input back unchanged.
 */
final class KeyedXorState {
    static int index;
    static final Object lock = new Object();
    static int offset;

    static char[] prepare(long seed, char[] chars, int length) {
        return chars;
    }

    private KeyedXorState() {
    }
}
