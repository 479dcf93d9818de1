package com.ironsource.adqualitysdk.sdk.bridge;

/** Constants of the SDK; like the package's other hidden strings, their text is empty. */
final class SdkConstants {
    /** Key that JsonUtils drops when it copies or merges with exclusion. */
    static final String EXCLUDED_KEY = "";

    private SdkConstants() {
    }
}
