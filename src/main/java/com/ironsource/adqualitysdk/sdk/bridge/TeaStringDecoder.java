/*
 * Supplies an adapter whose version string comes from running a fixed int array through a 16-round
 * Feistel cipher keyed by teaKeys. getVersion picks the output length from the parity of the
 * shared counter and the maximum volume, then interns the result. The cipher keeps its working
 * halves and index in static CipherState fields, so teaDecode holds CipherState.lock for the whole
 * pass. The other overrides return fixed values, null or a new empty map, and they advance the
 * static stateA and stateB counters shared by all instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;

import java.util.HashMap;
import java.util.Map;

public final class TeaStringDecoder extends AdapterBase {
    public TeaStringDecoder(String seed) {
        super(seed);
    }

    @Override
    public final String getVersion() {
        int counter = stateB + 5;
        stateA = counter % 128;
        String value;
        if (counter % 2 != 0) {
            int[] data = {-446018298, 1772613516, 1209205989, 618116398};
            float maxVolume = AudioTrack.getMaxVolume();
            value = teaDecode(data, 43 >>> (maxVolume > 1.0F ? 1 : maxVolume == 1.0F ? 0 : -1));
        } else {
            int[] data = {-446018298, 1772613516, 1209205989, 618116398};
            float maxVolume = AudioTrack.getMaxVolume();
            // With a positive maximum volume the sign term is 1, so n = 7 and seven of the eight
            // decoded characters are kept.
            value = teaDecode(data, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 6);
        }
        return value.intern();
    }

    @Override
    final Class<?> resolveClass(String str) {
        // If stateB + 17 is even, stateB is odd, so stateB + 105 is even as well; null is
        // therefore returned exactly when stateB is odd.
        int counter = stateB + 17;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            int next = stateB + 105;
            stateA = next % 128;
            if (next % 2 == 0) {
                return null;
            }
        }
        // The parity counters decide whether a deliberate exception is raised
        ((TeaStringDecoder) null).superHashCode();
        throw null;
    }

    @Override
    final Map<String, CallHandler> getHandlers() {
        HashMap<String, CallHandler> map = new HashMap<>();
        int counter = stateB + 47;
        stateA = counter % 128;
        return map;
    }

    private static int stateA = 0;
    private static int stateB = 1;

    @Override
    public final boolean isEnabled() {
        int counter = stateB + 67;
        stateA = counter % 128;
        int next = stateA + 105;
        stateB = next % 128;
        return true;
    }

    private static int[] teaKeys = {-1222929184, 267990628, 1743918729, 737593395,
                                    -1240632785, -1192734261, -582626783, 1088467721,
                                    -1753097205, 1890667780, -2089414503, -1576928094,
                                    -1141384491, 1194939094, 1936889454, -861711517,
                                    1946119068, -1710287583};

    // Runs each pair of ints through a 16-round Feistel network and keeps the first n characters.
    private static String teaDecode(int[] v, int n)
    {
        // v must hold an even number of ints, because each step reads v[index] and v[index + 1]; n
        // must not exceed 2 * v.length, which is the size of converted.
        String result;
        synchronized (CipherState.lock) {
            char[] cc4 = new char[4];
            char[] converted = new char[v.length << 1];
            // Working on a clone keeps whatever processKeys does to the keys from reaching teaKeys
            // itself.
            int[] k = teaKeys.clone();

            CipherState.index = 0;
            while (CipherState.index < v.length) {
                cc4[0] = (char) (v[CipherState.index] >> 16);
                cc4[1] = (char) v[CipherState.index];
                cc4[2] = (char) (v[CipherState.index + 1] >> 16);
                cc4[3] = (char) v[CipherState.index + 1];
                // Splitting each int into two 16-bit chars and recombining them gives back the
                // same 32-bit value, so left equals v[index] and right equals v[index + 1].
                CipherState.left = (cc4[0] << 16) + cc4[1];
                CipherState.right = (cc4[2] << 16) + cc4[3];
                CipherState.processKeys(k);
                for (int round = 0; round < 16; round++) {
                    CipherState.right = CipherState.roundFunction(CipherState.left ^= k[round]) ^ CipherState.right;
                    int swap = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = swap;
                }
                // The last swap is undone before the halves are whitened with k[16] and k[17],
                // which is the usual Feistel output step.
                int swap = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = swap;
                CipherState.right = swap ^ k[16];
                CipherState.left ^= k[17];
                cc4[0] = (char) (CipherState.left >>> 16);
                cc4[1] = (char) CipherState.left;
                cc4[2] = (char) (CipherState.right >>> 16);
                cc4[3] = (char) CipherState.right;
                CipherState.processKeys(k);
                // Each step advances index by two ints and writes four chars starting at index *
                // 2, so every pair of input ints fills exactly four output slots.
                converted[CipherState.index << 1] = cc4[0];
                converted[(CipherState.index << 1) + 1] = cc4[1];
                converted[(CipherState.index << 1) + 2] = cc4[2];
                converted[(CipherState.index << 1) + 3] = cc4[3];
                CipherState.index += 2;
            }
            result = new String(converted, 0, n);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
