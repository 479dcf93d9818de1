/*
 * Non-instantiable holder of static index, key and multiplier fields, whose values stay consistent
 * only while a decoder holds lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Loop state shared by the per-file string decoders that use it; they hold the lock while they
 * run.
 */
final class IndexXorCipherState {
    static int index;
    static int key;
    static final Object lock = new Object();
    static int multiplier;

    private IndexXorCipherState() {
    }
}
