/*
 * Holds two separate lock objects, LOCK and lock; holding one does not shut out code that holds
 * the other. The key and round helpers change neither their arguments nor the static fields, so
 * calling them leaves all state as it was.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Loop state shared by the per-file string decoders that use it; they hold the lock while they
 * run. Its helper routines hand their input back unchanged.
 */
final class CipherState {
    static final Object LOCK = new Object();
    static int counter;
    static int index;
    static int left;
    static final Object lock = new Object();
    static int position;
    static int right;

    static void expandKey(int[] value) {
    }

    static void expandKeys(int[] value) {
    }

    static int mix(int value) {
        return value;
    }

    static void prepareKeys(int[] value) {
    }

    static void processKeys(int[] value) {
    }

    static int round(int value) {
        return value;
    }

    static int roundFunction(int value) {
        return value;
    }

    static int transform(int value) {
        return value;
    }

    static void transformKey(int[] value) {
    }

    private CipherState() {
    }
}
