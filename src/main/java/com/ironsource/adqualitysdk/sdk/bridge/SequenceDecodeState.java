/*
 * A non-instantiable holder of plain static fields, none of them volatile, so their values mean
 * something only to the thread holding lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Loop state shared by the per-file string decoders that use it; they hold the lock while they
 * run.
 */
final class SequenceDecodeState {
    static char current;
    static final Object lock = new Object();
    static byte mask;
    static int offset;
    static int position;
    static char previous;

    private SequenceDecodeState() {
    }
}
