package com.ironsource.adqualitysdk.sdk.bridge;

public final class StringUtils {
    // The value's text; null stays null.
    public static String normalize(Object value) {
        return value != null ? value.toString() : null;
    }

    private StringUtils() {
    }
}
