/*
 * Builds a script break statement: evaluate returns an empty value marked as a break, and toString
 * returns a decoded label. Both methods move the static counter and offset fields, whose parity
 * picks a branch. toString passes a computed length to a private decoder that runs under
 * TeaIndexState's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.widget.ExpandableListView;

/**
 * Each string is decoded in blocks of two chars, using the four char keys below.
 */
public final class BreakStatement extends Statement {
    /**
     * Updated by every call to evaluate and toString; the modulo 128 keeps both values between 0
     * and 127.
     */
    private static int counter = 0;
    private static int offset = 1;
    /**
     * The four 16-bit keys that the decode rounds add in: the first and third mix the first char
     * into the second, and the fourth and second mix the second char into the first.
     */
    private static char keyOne = '\u8a86';
    private static char keyTwo = '\u46e4';
    private static char keyThree = '\ue08d';
    private static char keyFour = '\ube80';

    @Override
    public final ExprValue evaluate(CommandCallback commandCallback, CallContext callContext) {
        ExprValue result = new ExprValue(null);
        result.markBreak();
        // Example: with offset at its starting value of 1, counter becomes 50, and 50 is even, so
        // the marked result is returned.
        counter = (offset + 49) % 128;
        if ((offset + 49) % 2 == 0) {
            return result;
        }
        throw null;
    }

    @Override
    public final String toString() {
        int length;
        // Example: with counter at 0, offset becomes 93, which is odd, so the else branch sets the
        // length.
        offset = (counter + 93) % 128;
        if ((counter + 93) % 2 == 0) {
            // The length is taken from the sign of a packed child position, mapped to -1, 0 or 1.
            long j = ExpandableListView.getPackedPositionForChild(1, 0);
            length = 115 - (j < 0 ? -1 : j == 0 ? 0 : 1);
        } else {
            long j = ExpandableListView.getPackedPositionForChild(0, 0);
            length = (j < 0 ? -1 : j == 0 ? 0 : 1) + 7;
        }
        // intern makes repeated calls hand back the same String instance.
        String s = decodeCharString("\u9fb0\u109e\u4eeb\u8636\u1cfa\u5edc", length).intern();
        // offset moves again after the decode, so the next call can see a different parity.
        offset = (counter + 77) % 128;
        return s;
    }

    // Decodes an obfuscated string constant, two chars per block, with the class's char keys
    private static String decodeCharString(String src, int length) {
        char[] chars = null;
        if (src != null) {
            chars = src.toCharArray();
        }
        // The lock is needed because the block index lives in a shared static field, and two
        // decodes at once would disturb each other's position.
        synchronized (TeaIndexState.lock) {
            char[] out = new char[chars.length];
            // Reset on every call, because the shared field still holds where the last decode
            // stopped.
            TeaIndexState.index = 0;
            // A reused two-char buffer that holds the current block while it is decoded in place.
            char[] input = new char[2];
            while (TeaIndexState.index < chars.length) {
                input[0] = chars[TeaIndexState.index];
                // Each block reads two chars, so the source length must be even or this read runs
                // past the end.
                input[1] = chars[TeaIndexState.index + 1];
                int sum = 58224;
                // There are sixteen rounds per block. sum starts at 58224 and drops by 40503 each
                // round, and the char casts keep every value within 16 bits.
                for (int j = 0; j < 16; j++) {
                    // The second char is updated first, from the first; the first is then updated
                    // from the new second, so swapping these two lines would change the output.
                    input[1] = (char) (input[1] - ((input[0] + sum) ^ (((input[0] << 4) + keyOne) ^ ((input[0] >>> 5) + keyThree))));
                    input[0] = (char) (input[0] - (((input[1] << 4) + keyFour) ^ ((input[1] + sum) ^ ((input[1] >>> 5) + keyTwo))));
                    sum -= 40503;
                }
                // Each decoded pair is written back at the same positions it was read from.
                out[TeaIndexState.index] = input[0];
                out[TeaIndexState.index + 1] = input[1];
                TeaIndexState.index += 2;
            }
            // length may be shorter than the decoded text, and chars past it are dropped.
            return new String(out, 0, length);
        }
    }
}
