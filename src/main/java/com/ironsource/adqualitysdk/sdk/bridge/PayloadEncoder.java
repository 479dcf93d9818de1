/*
 * Turns text into UTF-8 bytes and Base64-encodes them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encodes the JSON text of a report (Base64 of its UTF-8 bytes) for HttpJsonClient's payload. */
final class PayloadEncoder {
    private PayloadEncoder() {
    }

    static String encode(String text) {
        // NO_WRAP leaves out line breaks, so the output is a single line; null text throws at
        // getBytes.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
