/*
 * Supplies AdUnitInfo for Tapjoy: the Tapjoy class, a TapjoyPlacementBridge built with the adapter
 * name, and name strings produced by decode. The counters cycle and step move modulo 128, and
 * their parity picks the seed and shift handed to decode. decode runs a multiply-with-carry
 * generator over four state words taken from the multiplier and carry strings, then XORs each
 * generated word with the input char and the static key fields. The generator's position lives in
 * LcgCipherState and is guarded by its lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.tapjoy.Tapjoy;

public final class TapjoyDecoderBridge extends AdUnitInfo {
    private static int cycle = 0;
    private static int step = 1;
    /**
     * These three fields are XORed into every output char, and only the low 16 bits of that result
     * survive the cast to char.
     */
    private static long keyMask = 4338390664633144521L;
    private static int keyOffset = 0;
    private static char keyChar = '\0';

    @Override
    public final String getName() {
        int zero = 2 % 2;
        int next = step + 25;
        cycle = next % 128;
        char seed;
        int shift;
        switch (next % 2 != 0 ? 9 : 41) {
            case 41:
                // Case 41 is used when step + 25 is even; the cast keeps only the low 16 bits of
                // the seed.
                seed = (char) (48310 - (ViewConfiguration.getPressedStateDuration() >> 16));
                shift = 1612455306 - Color.argb(0, 0, 0, 0);
                break;
            default:
                seed = (char) (48310 >>> (ViewConfiguration.getPressedStateDuration() >>> 78));
                shift = 1612455306 << Color.argb(0, 1, 1, 0);
                break;
        }
        return decode(seed, "", "",
                "",
                shift).intern();
    }

    @Override
    public final Class getSdkClass() {
        int zero = 2 % 2;
        int next = cycle + 79;
        step = next % 128;
        int parity = next % 2;
        // Tapjoy.class is returned regardless of the counter values.
        Class<Tapjoy> sdkClass = Tapjoy.class;
        int after = cycle + 121;
        step = after % 128;
        int afterParity = after % 2;
        return sdkClass;
    }

    @Override
    public final AdapterBase createAdapter() {
        int zero = 2 % 2;
        // The bridge is constructed before the counter update, so getAdapterName has already
        // advanced the counters.
        TapjoyPlacementBridge tapjoyBridge = new TapjoyPlacementBridge(getAdapterName());
        int next = step + 23;
        cycle = next % 128;
        switch (next % 2 != 0 ? 1 : 0) {
            case 0:
                return tapjoyBridge;
            default:
                try {
                    int unreachable = 91 / 0;
                    return tapjoyBridge;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    @Override
    public final String getAdapterName() {
        int zero = 2 % 2;
        int next = cycle + 73;
        step = next % 128;
        int branch = next % 2 == 0 ? 36 : 81;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        String s;
        switch (branch) {
            case 36:
                // The global action key timeout is reduced to its sign, -1, 0 or 1, before it is
                // combined with 52850.
                s = decode((char) (52850 % (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                        "", "", "",
                        1 % ExpandableListView.getPackedPositionChild(0L));
                break;
            default:
                s = decode((char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 52850),
                        "", "", "",
                        ExpandableListView.getPackedPositionChild(0L) + 1);
                break;
        }
        return s.intern();
    }

    // Decodes an obfuscated string with a multiply-with-carry key stream.
    private static String decode(char seed, String carry, String multiplier, String data, int shift) {
        char[] input = (char[]) (data != null ? data.toCharArray() : data);
        char[] multiplierChars = (char[]) (multiplier != null ? multiplier.toCharArray() : multiplier);
        char[] carryChars = (char[]) (carry != null ? carry.toCharArray() : carry);
        String result;
        synchronized (LcgCipherState.lock) {
            // Both arrays need at least four chars, because indices 0 to 3 are read and written; a
            // null multiplier or carry string fails at clone.
            char[] state = (char[]) multiplierChars.clone();
            char[] carries = (char[]) carryChars.clone();
            // The seed enters the generator through state[0], and the shift enters it through
            // carries[2].
            state[0] = (char) (seed ^ state[0]);
            carries[2] += (char) shift;
            int length = input.length;
            char[] output = new char[length];
            LcgCipherState.index = 0;
            while (LcgCipherState.index < length) {
                // For index i the new word is (state[i mod 4] * 32718 + carries[(i+2) mod 4]) mod
                // 65535; the carry written to slot (i+3) mod 4 is taken from the old word in that
                // slot. For example, i = 0 reads state[0] and carry slot 2, then writes slot 3.
                int carryIndex = (LcgCipherState.index + 2) % 4;
                int target = (LcgCipherState.index + 3) % 4;
                LcgCipherState.current = (char) ((state[LcgCipherState.index % 4] * 32718 + carries[carryIndex]) % 65535);
                carries[target] = (char) ((state[target] * 32718 + carries[carryIndex]) / 65535);
                state[target] = LcgCipherState.current;
                int position = LcgCipherState.index;
                char encoded = input[LcgCipherState.index];
                // Output char i is the freshly stored generator word XOR the input char XOR the
                // three static key fields.
                output[position] = (char) (int) (state[target] ^ encoded ^ keyMask ^ keyOffset ^ keyChar);
                LcgCipherState.index++;
            }
            result = new String(output);
        }
        return result;
    }
}
