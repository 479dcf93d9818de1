/*
 * Has only static ints and a lock, so all decoders holding the lock share one index, length,
 * result index and total length.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Loop state shared by the per-file string decoders that use it; they hold the lock while they
 * run.
 */
final class DecodeState3 {
    static int index;
    static int length;
    static final Object lock = new Object();
    static int resultIndex;
    static int totalLength;

    private DecodeState3() {
    }
}
