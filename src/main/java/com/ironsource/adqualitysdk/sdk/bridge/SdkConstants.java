/*
 * Holds package-wide constant values; the private constructor keeps the class from being
 * instantiated.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Constants of the bridge; their texts are hidden, like the bridge's other strings. */
final class SdkConstants {
    /** The key that JsonUtils leaves out of the objects it copies. */
    static final String EXCLUDED_KEY = "";

    private SdkConstants() {
    }
}
