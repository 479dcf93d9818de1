/*
 * Non-instantiable holder of string key constants. Being static final String fields initialized
 * with literals, they are compile-time constants that javac copies into every class using them, so
 * changing one requires recompiling those classes.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Keys of the JSON the bridge exchanges with its page script; their texts are hidden, like the bridge's other strings. */
final class JsonKeys {
    static final String callbackKey = "";
    static final String windowAttachedKey = "";
    static final String messageKey = "";
    static final String typeKey = "";
    static final String messageType = "";
    static final String wrapperKey = "";
    static final String AD_UNIT = "";
    static final String DATA = "";
    static final String ERROR = "";
    static final String MESSAGE = "";
    static final String NAME = "";
    static final String RESULT = "";
    static final String SESSION_ID = "";
    static final String STATUS = "";
    static final String TAGS = "";
    static final String TYPE = "";
    static final String URL = "";
    static final String USER_AGENT = "";
    static final String VALUE = "";
    static final String VERSION = "";

    private JsonKeys() {
    }
}
