/*
 * The widest of the shared decode states, with thirteen static slots. All of them are
 * process-wide, so any decoder touching them must hold lock for its whole run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Loop state shared by the per-file string decoders that use it; they hold the lock while they
 * run.
 */
final class CharDecodeState {
    static char baseIndex;
    static int counter;
    static char current;
    static int index;
    static byte key;
    static final Object lock = new Object();
    static int pointer;
    static int pos;
    static int position;
    static char previous;
    static int step;
    static int value;
    static byte xorKey;

    private CharDecodeState() {
    }
}
