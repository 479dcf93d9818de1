/*
 * Reads values from a JSON configuration tree that the ConfigBase superclass supplies through
 * getRoot. getConfigText reads a string field of the root, getConfig reads a nested object of the
 * root, and getConfigValue looks up a key in that nested object. Each field name is built at call
 * time by decodeText from a length, a key, a rotation amount and a reverse flag. The static
 * counters toggle and callDepth are rewritten on each call and pick the branch each method takes,
 * so results depend on the order of calls across all instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import org.json.JSONObject;

public final class JsonConfig extends ConfigBase {
    /**
     * Read by getConfigText and written by getConfigValue and getConfig; each write is taken
     * modulo 128, keeping it in 0..127.
     */
    private static int toggle = 1;
    /**
     * Subtracted from every character after the key is added, so the net shift per character is
     * key minus limit.
     */
    private static int limit = 154;
    /**
     * Read by getConfigValue and getConfig to pick their branch, and written back by getConfigText
     * and by the null path of getConfigValue.
     */
    private static int callDepth = 0;

    public final String getConfigText() {
        int zero = 2 % 2;
        int next = toggle + 19;
        callDepth = next % 128;
        String text;
        // With toggle at its start value 1, next is 20, which is even, so case 1 runs; an odd next
        // takes the default branch.
        switch (next % 2 != 0 ? 0 : 1) {
            case 1:
                // optString returns an empty string rather than null when the decoded name is not
                // in the root.
                text = this.getRoot()
                        .optString(decodeText(View.getDefaultSize(0, 0) + 3, true, 265 - Gravity.getAbsoluteGravity(0, 0),
                        "", Color.rgb(0, 0, 0) + 16777217).intern());
                break;
            default:
                text = this.getRoot()
                        .optString(decodeText(2 - View.getDefaultSize(0, 1), true, 8495 % Gravity.getAbsoluteGravity(1, 0),
                        "", 16777217 >> Color.rgb(0, 1, 1)).intern());
                break;
        }
        return text;
    }

    public final Object getConfigValue(String key) {
        int zero = 2 % 2;
        int next = callDepth + 47;
        toggle = next % 128;
        // With callDepth at 0, next is 47, which is odd, so the default lookup branch runs.
        switch (next % 2 == 0 ? 0 : 1) {
            case 0:
                this.getConfig();
                // Opaque branch: fails with a null dereference
                throw new NullPointerException();
            default:
                JSONObject config = this.getConfig();
                // A missing nested object gives no lookup, and the counter step still advances
                // callDepth on this path.
                if (config == null) {
                    int after = toggle + 39;
                    callDepth = after % 128;
                    if (after % 2 != 0) {
                        throw new NullPointerException();
                    }
                    return null;
                }
                // opt returns the stored value as it is (string, number, nested object, array,
                // boolean or JSONObject.NULL), or null when the key is absent.
                return config.opt(key);
        }
    }

    public final JSONObject getConfig() {
        int zero = 2 % 2;
        int next = callDepth + 75;
        toggle = next % 128;
        JSONObject root;
        String name;
        // With callDepth at 0, next is 75, which is odd, so case 85 builds the name.
        switch (next % 2 == 0 ? 65 : 85) {
            case 85: {
                root = this.getRoot();
                // For any fade length and tap timeout below 65536, the right shifts give 0, so
                // length is 6 and key is 264.
                int length = (ViewConfiguration.getFadingEdgeLength() >> 16) + 6;
                int key = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 264;
                // A complex value of 0 gives a fraction of 0, so the sign term adds 0 and extra is
                // 6; with length also 6, the rotation puts all six characters back in their own
                // places.
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                name = decodeText(length, false, key, "",
                        (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 6);
                break;
            }
            default: {
                root = this.getRoot();
                int length = 27 % (ViewConfiguration.getFadingEdgeLength() >> 21);
                int key = ViewConfiguration.getDoubleTapTimeout() % 15 * 13622;
                float fraction = TypedValue.complexToFraction(1, 2.0F, 0.0F);
                name = decodeText(length, false, key, "",
                        23 >> (fraction > 1.0F ? 1 : fraction == 1.0F ? 0 : -1));
                break;
            }
        }
        // optJSONObject gives null when the name is missing or maps to something other than an
        // object, so callers must handle a null config.
        JSONObject config = root.optJSONObject(name.intern());
        // after is derived from callDepth, not from the toggle value just written.
        int after = callDepth + 71;
        toggle = after % 128;
        if (after % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return config;
    }

    // Shifts each character, optionally rotates by `extra` and reverses the result.
    private static String decodeText(int length, boolean flag, int key, String text, int extra) {
        // Each output character is source[i] + key - limit, cut to 16 bits; with key 264 and limit
        // 154 every character moves up by 110. length, not the text's own length, sizes the
        // output, so text must hold at least length characters.
        char[] source = text != null ? text.toCharArray() : null;
        // The CharCipherState fields act as the loop counters, so this lock keeps concurrent calls
        // from overwriting each other's index.
        synchronized (CharCipherState.lock) {
            char[] result = new char[length];
            CharCipherState.index = 0;

            while (CharCipherState.index < length) {
                CharCipherState.current = source[CharCipherState.index];
                result[CharCipherState.index] = (char) (CharCipherState.current + key);
                result[CharCipherState.index] -= limit;
                ++CharCipherState.index;
            }

            // A positive extra rotates left, moving the first extra characters to the end: for
            // length 5 and extra 2, abcde becomes cdeab. extra must not exceed length.
            if (extra > 0) {
                CharCipherState.shift = extra;
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                System.arraycopy(copy, 0, result, length - CharCipherState.shift, CharCipherState.shift);
                System.arraycopy(copy, CharCipherState.shift, result, 0, length - CharCipherState.shift);
            }

            // Reversal runs after any rotation, so swapping these two steps would change the
            // result.
            if (flag) {
                char[] reversed = new char[length];

                for (CharCipherState.index = 0; CharCipherState.index < length; ++CharCipherState.index) {
                    reversed[CharCipherState.index] = result[length - CharCipherState.index - 1];
                }

                result = reversed;
            }

            return new String(result);
        }
    }
}
