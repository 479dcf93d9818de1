package com.ironsource.adqualitysdk.sdk.bridge;

/** Keys of the JSON the bridge exchanges with its page script; their texts are hidden, like the bridge's other strings. */
final class JsonKeys {
    static final String callbackKey = "";
    static final String windowAttachedKey = "";
    static final String messageKey = "";
    static final String typeKey = "";
    static final String messageType = "";
    static final String wrapperKey = "";

    private JsonKeys() {
    }
}
