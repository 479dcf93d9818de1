/*
 * Static shared fields and two lock objects for string decoders, plus four helpers. Each helper
 * returns the very char array it was given and ignores seed and length, so a caller that changes
 * the returned array changes its own input.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Loop state shared by the per-file string decoders that use it; they hold the lock while they
 * run. Its helper routines hand their input back unchanged.
 */
final class DecodeKeys {
    static int cursor;
    static int index;
    /**
     * This is a plain Object, so it can serve only as a monitor and holds no key data.
     */
    static final Object keys = new Object();
    static final Object lock = new Object();
    static int off;
    static int offset;
    static int pos;
    static int position;

    static char[] decode(long seed, char[] chars, int length) {
        return chars;
    }

    static char[] decodeChars(long seed, char[] chars, int length) {
        return chars;
    }

    static char[] prepare(long seed, char[] chars, int length) {
        return chars;
    }

    static char[] transform(long seed, char[] chars, int length) {
        return chars;
    }

    private DecodeKeys() {
    }
}
