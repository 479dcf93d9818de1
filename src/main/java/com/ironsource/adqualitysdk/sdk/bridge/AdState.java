/*
 * An immutable box around an int. fromValue always creates a new instance, and getValue hands the
 * int back boxed as an Integer.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The ad unit value a script sets on a BridgeMessage.
 */
final class AdState {
    private final int value;

    private AdState(int value) {
        this.value = value;
    }

    static AdState fromValue(int value) {
        return new AdState(value);
    }

    Object getValue() {
        return value;
    }
}
