package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Loop state shared by the per-file string decoders that use it; they hold the lock while they
 * run.
 */
final class TeaBlockState {
    static final Object LOCK = new Object();
    static int index;
    static final Object lock = new Object();
    static int position;

    private TeaBlockState() {
    }
}
