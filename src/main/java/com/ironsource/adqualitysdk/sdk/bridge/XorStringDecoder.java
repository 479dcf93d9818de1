/*
 * Supplies an adapter whose version string is recovered by XORing a fixed char string with a
 * position-dependent mask. getVersion passes a multiplier based on the sign of the elapsed
 * realtime and interns the result, and xorDecode keeps its index and multiplier in shared static
 * IndexXorDecodeState fields. The other overrides advance the static stateA and stateB counters
 * shared by all instances and return null, true, a parity-based flag or a new empty map.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class XorStringDecoder extends AdapterBase {
    public XorStringDecoder(String seed) {
        super(seed);
    }

    @Override
    public final String getVersion() {
        int counter = stateA + 61;
        stateB = counter % 128;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // A positive elapsed realtime yields multiplier 1 + 26152 = 26153.
        String value = xorDecode("\u3a1d\u5c3f\uf64b\u0861\ua2b0\uc4d0\u5eea",
                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 26152).intern();
        int next = stateA + 93;
        stateB = next % 128;
        return value;
    }

    @Override
    final Class<?> resolveClass(String str) {
        int counter = stateB + 113;
        stateA = counter % 128;
        // The parity counters decide whether a deliberate exception is raised
        if (counter % 2 != 0) {
            ((XorStringDecoder) null).superHashCode();
            throw null;
        }
        return null;
    }

    @Override
    final Map<String, CallHandler> getHandlers() {
        HashMap<String, CallHandler> map = new HashMap<>();
        int counter = stateA + 111;
        stateB = counter % 128;
        return map;
    }

    private static int stateA = 0;
    private static int stateB = 1;
    private static long xorKey = 8179498684762241624L;

    @Override
    public final boolean isEnabled() {
        int counter = stateA + 89;
        stateB = counter % 128;
        int next = stateB + 19;
        stateA = next % 128;
        if (next % 2 != 0) {
            int trap = 3 / 0;
        }
        return true;
    }

    @Override
    public final boolean isReady() {
        int counter = stateA + 95;
        stateB = counter % 128;
        // The result is true exactly when stateA is even, since adding 95 flips the parity.
        return counter % 2 != 0;
    }

    // XORs each character with its index times the multiplier and with the fixed key.
    private static String xorDecode(String str, int multiplier) {
        char[] chars;
        char[] c;

        if (str != null) {
            chars = str.toCharArray();
        } else {
            chars = null;
        }
        // The lock serializes use of the shared static IndexXorDecodeState fields. The output length
        // always equals the input length, and a null str fails at chars.length.
        synchronized (IndexXorDecodeState.lock) {
            IndexXorDecodeState.arg = multiplier;
            c = new char[chars.length];
            IndexXorDecodeState.index = 0;
            while (IndexXorDecodeState.index < chars.length) {
                // The long xorKey widens the expression to long, and the char cast keeps its low
                // 16 bits; for index 2 and multiplier 26153, the product 52306 joins the mask. XOR
                // makes the step its own inverse, so the same multiplier both encodes and decodes.
                c[IndexXorDecodeState.index] = (char) (chars[IndexXorDecodeState.index] ^ (IndexXorDecodeState.index * IndexXorDecodeState.arg) ^ xorKey);
                IndexXorDecodeState.index++;
            }
        }
        return new String(c);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
