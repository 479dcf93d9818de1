/*
 * A singleton expression node that evaluates to an ExprValue wrapping null. The static initializer
 * first sets decodeKey and then builds the single instance, which getInstance returns. toString
 * produces its text through decodeString, which needs decodeKey to have been set. Static counters
 * are updated on each call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;

public final class EmptyRule extends ExprNode {
    private static long decodeKey;
    private static int guardIndex;
    private static int guardStep;
    private static final EmptyRule INSTANCE;

    static {
        guardIndex = 0;
        guardStep = 1;
        // The key is set before the instance exists, so any toString call on it already has
        // decodeKey available.
        initDecodeKey();
        INSTANCE = new EmptyRule();
        int next = guardStep + 53;
        guardIndex = next % 128;
    }

    static void initDecodeKey() {
        decodeKey = -3084995345519002236L;
    }

    /**
     * This is synchronized on the class and always returns the INSTANCE made during class
     * initialization.
     */
    public static synchronized EmptyRule getInstance() {
        int next = guardIndex + 101;
        guardStep = next % 128;
        EmptyRule rule = INSTANCE;
        next = guardStep + 15;
        guardIndex = next % 128;
        return rule;
    }

    private EmptyRule() {
    }

    @Override
    public final ExprValue evaluate(CommandCallback callback, CallContext context) {
        // The result wraps null, and nothing from the callback or context is read.
        ExprValue result = new ExprValue(null);
        int next = guardIndex + 97;
        guardStep = next % 128;
        if (next % 2 == 0) {
            ((EmptyRule) null).superHashCode();
            throw null;
        }
        return result;
    }

    @Override
    public final String toString() {
        int next = guardStep + 9;
        guardIndex = next % 128;
        boolean odd = next % 2 != 0;
        // The value from getBitsPerPixel(0) feeds the shift argument. The counter's parity chooses
        // between an unsigned right shift of -1 and a subtraction from -1.
        int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
        String text;
        if (odd) {
            text = decodeString("", -1 >>> bitsPerPixel);
        } else {
            text = decodeString("", -1 - bitsPerPixel);
        }
        return text.intern();
    }

    // Decodes an obfuscated string; the first four chars of the transformed buffer act as the key.
    private static String decodeString(String str, int shift) {
        char[] chars = str != null ? str.toCharArray() : null;
        String result;
        // This runs under DecodeKeys.keys because pos and off are shared statics. After the
        // transform, each char from index 4 on is XORed with one of the first four chars and with
        // its offset times decodeKey. Only those later chars form the result.
        synchronized (DecodeKeys.keys) {
            char[] buffer = DecodeKeys.transform(decodeKey, chars, shift);
            DecodeKeys.pos = 4;
            while (DecodeKeys.pos < buffer.length) {
                DecodeKeys.off = DecodeKeys.pos - 4;
                buffer[DecodeKeys.pos] = (char) (buffer[DecodeKeys.pos] ^ buffer[DecodeKeys.pos % 4] ^ DecodeKeys.off * decodeKey);
                DecodeKeys.pos++;
            }
            result = new String(buffer, 4, buffer.length - 4);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
