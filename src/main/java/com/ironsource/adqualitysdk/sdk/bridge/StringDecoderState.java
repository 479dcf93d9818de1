/*
 * LOCK and lock are distinct monitors and do not exclude each other's holders. The int and char
 * fields are plain statics written by whichever decoder holds its monitor. The seven helpers keep
 * no state and touch none of the fields, so calling them needs no lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Loop state shared by the per-file string decoders that use it; they hold the lock while they
 * run. Its helper routines hand their input back unchanged.
 */
final class StringDecoderState {
    static final Object LOCK = new Object();
    static char current;
    static int index;
    static int left;
    static final Object lock = new Object();
    static int right;
    static int rotation;
    static int v0;
    static int v1;

    static void expandKey(int[] value) {
    }

    static int f(int value) {
        return value;
    }

    static void mix(int[] value) {
    }

    static void prepareKeys(int[] value) {
    }

    static int round(int value) {
        return value;
    }

    static int roundFunc(int value) {
        return value;
    }

    static int roundFunction(int value) {
        return value;
    }

    private StringDecoderState() {
    }
}
