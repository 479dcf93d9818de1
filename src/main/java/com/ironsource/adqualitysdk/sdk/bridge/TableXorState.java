/*
 * Non-instantiable holder of one static counter and its guarding monitor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Loop state shared by the per-file string decoders that use it; they hold the lock while they
 * run.
 */
final class TableXorState {
    static int index;
    static final Object lock = new Object();

    private TableXorState() {
    }
}
