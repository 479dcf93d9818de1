/*
 * Base64 with NO_WRAP, so the output is a single line with no newline characters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Base64;

/** Encodes the injected script for the WebView's loadUrl. */
final class ByteEncoder {

    private ByteEncoder() {
    }

    static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
