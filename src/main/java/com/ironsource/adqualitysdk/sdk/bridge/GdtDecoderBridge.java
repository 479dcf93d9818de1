/*
 * Supplies an AdUnitInfo description for the GDTAdSdk class: a display name and an adapter name,
 * both produced by decodeString, the SDK class object, and a GdtAdapter built from the adapter
 * name. Each overridden method advances the static counters cycle and step modulo 128, and the
 * parity of the new value picks which offset a decode uses. decodeString reads its input from last
 * element to first, looks each code, shifted by the offset, up in the static table and subtracts
 * charShift. Every decode shares TableCipherState and runs inside its lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtDecoderBridge extends AdUnitInfo {
    /**
     * cycle and step are rewritten by every overridden method; each update stores a non-negative
     * sum modulo 128, so both stay within 0..127.
     */
    private static int cycle = 0;
    private static int step = 1;
    /**
     * useBytesPath is tested first, so while it is true the chars and codes arguments are ignored;
     * the codes path runs only when both flags are false.
     */
    private static boolean useCharsPath = true;
    private static boolean useBytesPath = true;
    /**
     * Subtracted from every char read out of the table before it becomes an output char.
     */
    private static int charShift = 54;
    private static char[] table = {};

    @Override
    public final String getName() {
        int zero = 2 % 2;
        int next = cycle + 57;
        step = next % 128;
        int offset;
        // The branch depends only on whether cycle + 57 is even; with cycle 0 the sum is 57, which
        // is odd, so case 39 is taken.
        switch (next % 2 == 0 ? 70 : 39) {
            case 39:
                offset = TextUtils.indexOf("", '0') + 128;
                break;
            default:
                offset = TextUtils.indexOf("", '$') + 6538;
                break;
        }
        return decodeString(null, offset, null,
                "")
                .intern();
    }

    @Override
    public final Class getSdkClass() {
        int zero = 2 % 2;
        int next = step + 33;
        cycle = next % 128;
        int parity = next % 2;
        // The result is GDTAdSdk.class on every call; the counter updates around it do not affect
        // what is returned.
        Class<GDTAdSdk> sdkClass = GDTAdSdk.class;
        int after = cycle + 29;
        step = after % 128;
        int afterParity = after % 2;
        return sdkClass;
    }

    @Override
    public final AdapterBase createAdapter() {
        int zero = 2 % 2;
        // getAdapterName runs before this method's own counter update, so it has already advanced
        // cycle and step by then.
        GdtAdapter adapter = new GdtAdapter(getAdapterName());
        int next = cycle + 49;
        step = next % 128;
        int parity = next % 2;
        return adapter;
    }

    @Override
    public final String getAdapterName() {
        int zero = 2 % 2;
        int next = step + 119;
        cycle = next % 128;
        String s;
        // With step 1 the sum is 120, which is even, so the default branch with its own offset is
        // used.
        switch (next % 2 != 0 ? 1 : 47) {
            case 1:
                s = decodeString(null, 67 % TextUtils.lastIndexOf("", '\u0018', 0, 0), null,
                        "");
                break;
            default:
                s = decodeString(null, 126 - TextUtils.lastIndexOf("", '0', 0, 0), null,
                        "");
                break;
        }
        String interned = s.intern();
        int after = step + 17;
        cycle = after % 128;
        int afterParity = after % 2;
        return interned;
    }

    // Decodes an obfuscated string by reverse lookup in the character table.
    private static String decodeString(String chars, int offset, int[] codes, String bytes) {
        try {
            // Both conversions happen before the lock is taken; a null argument stays null, so the
            // string for whichever path the flags select must be non-null or reading its length
            // fails.
            byte[] byteCodes = (byte[]) (bytes != null ? bytes.getBytes("") : bytes);
            char[] charCodes = (char[]) (chars != null ? chars.toCharArray() : chars);
            String result;
            // TableCipherState.length and index are shared static loop state, so the lock keeps
            // concurrent decodes from overwriting each other's position.
            synchronized (TableCipherState.lock) {
                char[] lookup = GdtDecoderBridge.table;
                int shift = charShift;
                if (useBytesPath) {
                    char[] decoded = new char[TableCipherState.length = byteCodes.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        // Output position i reads input position length-1-i, so the text comes out
                        // reversed; with length 3, output 0 comes from byteCodes[2]. The bytes
                        // path adds the offset, while the other two paths subtract it.
                        decoded[TableCipherState.index] = (char) (lookup[byteCodes[TableCipherState.length - 1 - TableCipherState.index] + offset] - shift);
                        TableCipherState.index++;
                    }
                    return new String(decoded);
                }
                if (useCharsPath) {
                    char[] decoded = new char[TableCipherState.length = charCodes.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        decoded[TableCipherState.index] = (char) (lookup[charCodes[TableCipherState.length - 1 - TableCipherState.index] - offset] - shift);
                        TableCipherState.index++;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[TableCipherState.length = codes.length];
                TableCipherState.index = 0;
                while (TableCipherState.index < TableCipherState.length) {
                    decoded[TableCipherState.index] = (char) (lookup[codes[TableCipherState.length - 1 - TableCipherState.index] - offset] - shift);
                    TableCipherState.index++;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable undeclared) {
            // Checked exceptions, such as an unsupported encoding reported by getBytes, leave
            // through rethrow unchanged.
            throw rethrow(undeclared);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape a method that declares none; the
     * RuntimeException return type exists only so callers can write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
