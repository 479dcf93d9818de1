/*
 * Provides two AdUnitInfo descriptions for Unity: the outer class reports UnityServices with a
 * UnityAdapter, and the nested UnityActivityDecoderBridge reports AdUnitActivity with a
 * UnityAdapter.UnityActivityAdapter. Names come from two decoders. decode XORs each char with its
 * index times a key and with xorKey, under XorCipherState's lock. decodeSlice copies a range of
 * charTable and applies optional un-differencing, rotation, reversal and subtraction, under
 * ShiftCipherState's lock. Each class keeps its own cycle and step counters modulo 128, whose
 * parity selects branches. The nested class consults isAvailable before answering getName or
 * getSdkClass.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewConfiguration;

import com.unity3d.services.UnityServices;
import com.unity3d.services.ads.adunit.AdUnitActivity;

public final class UnityDecoderBridge extends AdUnitInfo {
    private static int cycle = 0;
    private static int step = 1;
    /**
     * XORed into every char in decode; the char cast keeps only its low 16 bits.
     */
    private static long xorKey = -1271976467987319840L;

    @Override
    public final String getName() {
        int zero = 2 % 2;
        int next = step + 31;
        cycle = next % 128;
        int initial;
        // With step 1 the sum is 32, which is even, so case 56 supplies the initial key.
        switch (next % 2 != 0 ? 28 : 56) {
            case 56:
                initial = 8179 - View.resolveSize(0, 0);
                break;
            default:
                initial = 16180 / View.resolveSize(1, 1);
                break;
        }
        return decode("",
                initial).intern();
    }

    @Override
    public final Class getSdkClass() {
        int zero = 2 % 2;
        int next = cycle + 47;
        step = next % 128;
        int parity = next % 2;
        int after = cycle + 59;
        step = after % 128;
        // UnityServices.class is returned through the default branch, which is taken when cycle +
        // 59 is odd, that is when cycle is even.
        switch (after % 2 == 0 ? 1 : 0) {
            case 1:
                try {
                    ((UnityDecoderBridge) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return UnityServices.class;
        }
    }

    @Override
    public final AdapterBase createAdapter() {
        int zero = 2 % 2;
        // The adapter is named with the decoded adapter name, so it carries the same string that
        // getAdapterName returns.
        UnityAdapter adapter = new UnityAdapter(getAdapterName());
        int next = step + 73;
        cycle = next % 128;
        int parity = next % 2;
        return adapter;
    }

    @Override
    public final String getAdapterName() {
        int zero = 2 % 2;
        int next = cycle + 107;
        step = next % 128;
        int parity = next % 2;
        String s = decode("",
                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 58657).intern();
        int after = step + 81;
        cycle = after % 128;
        // The decoded name is returned when step + 81 is even.
        switch (after % 2 != 0 ? 1 : 0) {
            case 0:
                return s;
            default:
                try {
                    int unreachable = 7 / 0;
                    return s;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    // Decodes an obfuscated string with a position-dependent XOR key.
    private static String decode(String str, int initial) {
        char[] chars = (char[]) (str != null ? str.toCharArray() : str);
        String result;
        synchronized (XorCipherState.lock) {
            // The key is stored in shared state before the loop, so every char uses the same
            // multiplier. Char i becomes chars[i] ^ (i * key) ^ xorKey, because * binds tighter
            // than ^; with key 2, char 3 is XORed with 6, and char 0 is changed only by xorKey.
            XorCipherState.key = initial;
            // A null str reaches this line as a null array, and reading its length fails.
            char[] decoded = new char[chars.length];
            XorCipherState.index = 0;
            while (XorCipherState.index < chars.length) {
                decoded[XorCipherState.index] = (char) (int) (chars[XorCipherState.index] ^ XorCipherState.index * XorCipherState.key ^ xorKey);
                XorCipherState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    /**
     * Describes the activity-level Unity entry. Its name and class answers depend on isAvailable,
     * which checks the outer Unity bridge.
     */
    public static final class UnityActivityDecoderBridge extends AdUnitInfo {
        private static int cycle = 0;
        private static int step = 1;
        /**
         * The source for every decodeSlice call; it must be long enough to hold the start position
         * plus the count taken from encodedFloatInfo.
         */
        private static char[] charTable = {};

        @Override
        public final String getName() {
            int zero = 2 % 2;
            int next = cycle + 71;
            step = next % 128;
            int parity = next % 2;
            int available = 1;
            // The decoding branch runs when cycle + 71 is odd.
            switch (parity == 0 ? 0 : 1) {
                case 1:
                    // When isAvailable reports true this returns null after two counter updates; a
                    // name is decoded only when it reports false.
                    switch (!isAvailable() ? 0 : available) {
                        case 1:
                            {
                                int first = cycle + 123;
                                step = first % 128;
                                int firstParity = first % 2;
                                int second = step + 41;
                                cycle = second % 128;
                                int secondParity = second % 2;
                                return null;
                            }
                        default:
                            return decodeSlice("",
                                    new int[]{}, false).intern();
                    }
                default:
                    {
                        isAvailable();
                        try {
                            ((UnityActivityDecoderBridge) null).superHashCode();
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
            }
        }

        @Override
        public final Class getSdkClass() {
            int zero = 2 % 2;
            int next = step + 9;
            cycle = next % 128;
            int parity = next % 2;
            int unavailable = 1;
            switch (parity != 0 ? 1 : 0) {
                case 0:
                    // Inside this branch, null is returned when isAvailable is true, and
                    // AdUnitActivity.class is returned when it is false.
                    switch (isAvailable() ? 0 : unavailable) {
                        case 0:
                            return null;
                        default:
                            {
                                int after = step + 41;
                                cycle = after % 128;
                                int afterParity = after % 2;
                                return AdUnitActivity.class;
                            }
                    }
                default:
                    {
                        isAvailable();
                        try {
                            ((UnityActivityDecoderBridge) null).superHashCode();
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
            }
        }

        @Override
        public final AdapterBase createAdapter() {
            int zero = 2 % 2;
            // The adapter receives the nested class's own decoded adapter name.
            UnityAdapter.UnityActivityAdapter spec = new UnityAdapter.UnityActivityAdapter(getAdapterName());
            int next = cycle + 121;
            step = next % 128;
            int parity = next % 2;
            return spec;
        }

        @Override
        public final String getAdapterName() {
            int zero = 2 % 2;
            int next = step + 85;
            cycle = next % 128;
            String s;
            // Both branches make the same call, so the counter parity does not change the result.
            switch (next % 2 != 0 ? 80 : 11) {
                case 11:
                    s = decodeSlice("", new int[]{}, true);
                    break;
                default:
                    s = decodeSlice("", new int[]{}, true);
                    break;
            }
            return s.intern();
        }

        private static boolean isAvailable() {
            int zero = 2 % 2;
            // No result is stored, so every call builds a fresh outer bridge and asks
            // ClassPresenceChecker again.
            boolean present = ClassPresenceChecker.isPresent(new UnityDecoderBridge());
            int next = step + 119;
            cycle = next % 128;
            // The presence result is returned when step + 119 is even.
            switch (next % 2 != 0 ? 0 : 1) {
                case 0:
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                default:
                    return present;
            }
        }

        // Decodes an obfuscated string from a slice of the character table.
        private static String decodeSlice(String encodedFloat, int[] encodedFloatInfo, boolean keepFloat) {
            try {
                byte[] flags = (byte[]) (encodedFloat != null ? encodedFloat.getBytes("") : encodedFloat);
                String result;
                synchronized (ShiftCipherState.lock) {
                    // encodedFloatInfo holds four ints in this order: start in charTable, count,
                    // amount to subtract, and rotation. It needs at least four entries, and start
                    // + count must fit inside charTable or arraycopy throws.
                    int anyPropertyAnimated = encodedFloatInfo[0];
                    int encodedFloatCount = encodedFloatInfo[1];
                    int encodedFloatSteps = encodedFloatInfo[2];
                    int encodedFloatBeat = encodedFloatInfo[3];
                    char[] source = charTable;
                    char[] encodedFloatComplete = new char[encodedFloatCount];
                    System.arraycopy(source, anyPropertyAnimated, encodedFloatComplete, 0, encodedFloatCount);
                    // Each char is doubled, plus one where its flag byte is 1, minus the previous
                    // output char. Table chars 5 and 7 with flags 1 and 0 give 11, then 14 - 11 =
                    // 3. flags must hold at least count bytes.
                    if (flags != null) {
                        char[] temp1 = new char[encodedFloatCount];
                        ShiftCipherState.index = 0;
                        char beat = '\0';
                        while (ShiftCipherState.index < encodedFloatCount) {
                            if (flags[ShiftCipherState.index] == 1) {
                                temp1[ShiftCipherState.index] = (char) ((encodedFloatComplete[ShiftCipherState.index] << 1) + 1 - beat);
                            } else {
                                temp1[ShiftCipherState.index] = (char) ((encodedFloatComplete[ShiftCipherState.index] << 1) - beat);
                            }
                            beat = temp1[ShiftCipherState.index];
                            ShiftCipherState.index++;
                        }
                        encodedFloatComplete = temp1;
                    }
                    // Rotates left by beat positions: with count 5 and beat 2, abcde becomes
                    // cdeab. beat must not exceed count.
                    if (encodedFloatBeat > 0) {
                        char[] temp2 = new char[encodedFloatCount];
                        System.arraycopy(encodedFloatComplete, 0, temp2, 0, encodedFloatCount);
                        int remaining = encodedFloatCount - encodedFloatBeat;
                        System.arraycopy(temp2, 0, encodedFloatComplete, remaining, encodedFloatBeat);
                        System.arraycopy(temp2, encodedFloatBeat, encodedFloatComplete, 0, remaining);
                    }
                    // Reversal runs after the rotation, so the order of these steps changes the
                    // result.
                    if (keepFloat) {
                        char[] temp1 = new char[encodedFloatCount];
                        ShiftCipherState.index = 0;
                        while (ShiftCipherState.index < encodedFloatCount) {
                            temp1[ShiftCipherState.index] = encodedFloatComplete[encodedFloatCount - ShiftCipherState.index - 1];
                            ShiftCipherState.index++;
                        }
                        encodedFloatComplete = temp1;
                    }
                    // encodedFloatInfo[2] is the same value as encodedFloatSteps, so each char
                    // drops by exactly that amount.
                    if (encodedFloatSteps > 0) {
                        ShiftCipherState.index = 0;
                        while (ShiftCipherState.index < encodedFloatCount) {
                            encodedFloatComplete[ShiftCipherState.index] = (char) (encodedFloatComplete[ShiftCipherState.index] - encodedFloatInfo[2]);
                            ShiftCipherState.index++;
                        }
                    }
                    result = new String(encodedFloatComplete);
                }
                return result;
            } catch (Throwable undeclared) {
                // Lets the checked exception that getBytes can throw leave this method unchanged.
                throw rethrow(undeclared);
            }
        }

        /**
         * The unchecked cast to T lets a checked Throwable leave a method that declares none.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
