/*
 * Supplies an adapter whose version string is rebuilt at runtime from a keyed byte table, while
 * its other overrides report fixed answers and an empty handler map. getVersion derives the
 * decoder arguments from platform values and interns the result, and decodeChars does the work
 * while holding a shared lock. stateA and stateB are static, so every instance and every call
 * advances the same pair of counters, each kept in 0..127 by the modulo.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

public final class ShortArrayStringDecoder extends AdapterBase {
    public ShortArrayStringDecoder(String seed) {
        super(seed);
    }

    @Override
    public final String getVersion() {
        int counter = stateB + 81;
        stateA = counter % 128;
        float minVolume = AudioTrack.getMinVolume();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // The sign comparisons turn platform values into -1, 0 or 1, so each argument is a fixed
        // constant shifted by at most one; a zero minimum volume, for instance, gives delta 0.
        String value = decodeChars((short) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) - 1159189435,
                TextUtils.lastIndexOf("", '0', 0, 0) - 101, -781795593 - TextUtils.getOffsetBefore("", 0),
                (byte) (27 - (ViewConfiguration.getTapTimeout() >> 16))).intern();
        int next = stateA + 123;
        stateB = next % 128;
        // The parity counters decide whether a deliberate exception is raised
        if (next % 2 == 0) {
            ((ShortArrayStringDecoder) null).superHashCode();
            throw null;
        }
        return value;
    }

    @Override
    final Class<?> resolveClass(String str) {
        int counter = stateA + 29;
        stateB = counter % 128;
        if (counter % 2 == 0) {
            int trap = 91 / 0;
        }
        return null;
    }

    @Override
    final Map<String, CallHandler> getHandlers() {
        // A new, empty map is built on every call, so callers get no handlers from this adapter.
        HashMap<String, CallHandler> map = new HashMap<>();
        int counter = stateB + 121;
        stateA = counter % 128;
        return map;
    }

    private static int stateA = 0;
    private static int keyA = 781795593;
    private static byte[] byteTable = {-28, -30, 17, 26, -24, 18, 0};
    private static int keyB = 109;
    private static short[] shortTable;
    private static int stateB = 1;

    @Override
    public final boolean isEnabled() {
        int counter = stateB + 115;
        stateA = counter % 128;
        return true;
    }

    @Override
    public final boolean isReady() {
        int counter = stateA + 7;
        stateB = counter % 128;
        return true;
    }

    // Rebuilds a string from the table: each character adds the previous one to a keyed table entry.
    private static String decodeChars(short delta, int firstChar, int length, int offset, byte key) {
        String result;
        synchronized (CharDecodeState.lock) {
            StringBuilder sb = new StringBuilder();
            // The count is normally length + keyB; only when that sum is exactly -1 is the count
            // read from the table entry at keyA + offset, and decoding then starts one entry
            // further along.
            int count = length + keyB;
            int fromTable;
            if (count == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                if (byteTable != null) {
                    count = (byte) (byteTable[keyA + offset] + keyB);
                } else {
                    count = (short) (shortTable[keyA + offset] + keyB);
                }
            }
            if (count > 0) {
                // The loop runs count - 1 times with the pointer moving down, so it reads from
                // base + count - 2 + fromTable down to base + fromTable, where base = keyA +
                // offset; the entry holding the count is never read as a character.
                CharDecodeState.pointer = (offset + count) + -2 + keyA + (fromTable != 0 ? 1 : 0);
                CharDecodeState.key = key;
                // keyC is declared below this method but is set during class initialization, so it
                // already holds its value here.
                CharDecodeState.current = (char) (firstChar + keyC);
                sb.append(CharDecodeState.current);
                CharDecodeState.previous = CharDecodeState.current;
                for (CharDecodeState.counter = 1; CharDecodeState.counter < count; CharDecodeState.counter++) {
                    if (byteTable != null) {
                        byte entry = byteTable[CharDecodeState.pointer--];
                        // Example: previous 'A' (65), entry 2, delta 0 and key 1 give 65 + (2 ^ 1)
                        // = 68, which is 'D'; the char cast keeps only the low 16 bits of the sum.
                        CharDecodeState.current = (char) (CharDecodeState.previous + ((byte) (entry + delta) ^ CharDecodeState.key));
                    } else {
                        short entry = shortTable[CharDecodeState.pointer--];
                        CharDecodeState.current = (char) (CharDecodeState.previous + ((short) (entry + delta) ^ CharDecodeState.key));
                    }
                    sb.append(CharDecodeState.current);
                    CharDecodeState.previous = CharDecodeState.current;
                }
            }
            result = sb.toString();
        }
        return result;
    }

    private static int keyC = 1159189504;

    private int superHashCode() {
        return super.hashCode();
    }
}
