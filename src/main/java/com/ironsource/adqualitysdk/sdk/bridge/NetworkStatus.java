/*
 * Holds a nested enum with a single value, DEFAULT.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** The network's state as a report gives it. */
final class NetworkStatus {
    private NetworkStatus() {
    }

    enum ConnectionState {
        DEFAULT
    }
}
