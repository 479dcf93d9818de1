/*
 * The fields are plain statics, valid only under lock; mixKey and roundFunction touch none of
 * them, so they may be called without the lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Loop state shared by the per-file string decoders that use it; they hold the lock while they
 * run. Its helper routines hand their input back unchanged.
 */
final class StringBlockCipher {
    static int index;
    static int left;
    static final Object lock = new Object();
    static int right;

    static void mixKey(int[] value) {
    }

    static int roundFunction(int value) {
        return value;
    }

    private StringBlockCipher() {
    }
}
