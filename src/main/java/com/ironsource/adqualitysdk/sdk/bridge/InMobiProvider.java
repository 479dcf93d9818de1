/*
 * Describes the InMobi network to the bridge layer by reporting a display name, an adapter name,
 * the InMobiSdk class and a new InMobiAdapterRegistry. Both names are produced by decodeBytes,
 * which walks a source sequence from its end, looks each value up in charTable at an adjusted
 * index and subtracts keySeed. createAdapter passes the decoded adapter name straight to the
 * registry. The decoder shares the DecodeState3 lock and counters with HyprMxProvider, so decodes
 * in either class run one at a time.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import com.inmobi.sdk.InMobiSdk;

public final class InMobiProvider extends AdUnitInfo {
    @Override
    public final String getName() {
        // An empty string holds no '0', so TextUtils.indexOf returns -1 and the adjustment becomes
        // 126 - (-1) = 127.
        return decodeBytes(null, 126 - TextUtils.indexOf("", '0'), null,"").intern();
    }

    @Override
    public final Class getSdkClass() {
        return InMobiSdk.class;
    }

    @Override
    public final AdapterBase createAdapter() {
        // getAdapterName is decoded again on each call; intern keeps the resulting strings
        // canonical.
        return new InMobiAdapterRegistry(this.getAdapterName());
    }


    @Override
    public final String getAdapterName() {
        // Whatever index TextUtils reports for the empty needle is added to 127 to form the
        // adjustment.
        return decodeBytes(null, 127 + TextUtils.indexOf("", ""), null, "").intern();
    }

    private static char[] charTable = new char[] {};
    /**
     * Subtracted from each table character; a table char of 200 becomes 21.
     */
    private static int keySeed = 179;
    /**
     * While true, decoding always takes the byte branch first and returns from it.
     */
    private static boolean flagSecond = true;
    private static boolean flagFirst = true;

    /**
     * Reads the source backwards, looks each value up in the char table and subtracts keySeed.
     */
    private static String decodeBytes(String encStrBytes, int posCharAdjust, int[] negCharAdjust, String inputStrBytes) {
        try {
            // Null input leaves the byte array null, and the branches below read its length
            // without a null check.
            byte[] strAsByteArray = inputStrBytes != null ?
                    inputStrBytes.getBytes("") : null;

            char[] posChars = encStrBytes != null ? encStrBytes.toCharArray() : null;
            synchronized (DecodeState3.lock) {
                char[] hashTable = InMobiProvider.charTable;
                int keyOffset = InMobiProvider.keySeed;

                if (InMobiProvider.flagSecond) {
                    // This write to the shared static length is only correct under the lock held
                    // above.
                    DecodeState3.length = strAsByteArray.length;
                    char[] decodedChars = new char[DecodeState3.length];

                    DecodeState3.index = 0;
                    while (DecodeState3.index < DecodeState3.length) {
                        int lastIndex = DecodeState3.length - 1;
                        int loopIdx = (int) (DecodeState3.index);
                        // Reads from the back, so the last source byte becomes the first output
                        // character.
                        int origChar = strAsByteArray[lastIndex - loopIdx];
                        // Bytes are signed, so a byte of -3 with adjustment 127 reads slot 124.
                        char xorKeyChar = (char) (hashTable[origChar + posCharAdjust]);
                        decodedChars[loopIdx] = (char) (xorKeyChar - keyOffset);
                        DecodeState3.index++;
                    }
                    return new String(decodedChars);
                }

                if (InMobiProvider.flagFirst) {
                    DecodeState3.length = posChars.length;
                    char[] decodedChars = new char[DecodeState3.length];

                    DecodeState3.index = 0;
                    while (DecodeState3.index < DecodeState3.length) {
                        int lastIndex = DecodeState3.length - 1;
                        int loopIdx = (int) (DecodeState3.index);
                        int origChar = posChars[lastIndex - loopIdx];
                        // The char and int branches subtract the adjustment instead of adding it,
                        // so a char of 200 with adjustment 127 reads slot 73.
                        char xorKeyChar = (char) (hashTable[origChar - posCharAdjust]);
                        decodedChars[loopIdx] = (char) (xorKeyChar - keyOffset);
                        DecodeState3.index++;
                    }
                    return new String(decodedChars);
                }

                // Reached only when both flags are false, decoding the int array in the same
                // reversed order.
                DecodeState3.length = negCharAdjust.length;
                char[] decodedChars = new char[DecodeState3.length];

                DecodeState3.index = 0;
                while (DecodeState3.index < DecodeState3.length) {
                    int lastIndex = DecodeState3.length - 1;
                    int loopIdx = (int) (DecodeState3.index);
                    int origChar = negCharAdjust[lastIndex - loopIdx];
                    char xorKeyChar = (char) (hashTable[origChar - posCharAdjust]);
                    decodedChars[loopIdx] = (char) (xorKeyChar - keyOffset);
                    DecodeState3.index++;
                }
                return new String(decodedChars);
            }
        } catch (Throwable thrown) {
            // Any failure, including a lookup outside the table, leaves as the original throwable.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
