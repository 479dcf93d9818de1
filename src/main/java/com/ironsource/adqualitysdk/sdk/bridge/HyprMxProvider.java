/*
 * Describes the HyprMX network to the bridge layer by reporting a display name, an adapter name, a
 * marker class from that SDK and a new HyprMxAdapter. Both names come from decodeChars, which
 * reads a source sequence back to front, maps each value through byteTable at an adjusted index
 * and subtracts keySeed. createAdapter calls getAdapterName, so the adapter receives the same
 * decoded string. Decoding holds the DecodeState3 lock because its loop counters live in static
 * fields of that class, which InMobiProvider also uses.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.view.ViewConfiguration;

import com.hyprmx.android.sdk.placement.PlacementType;

public final class HyprMxProvider extends AdUnitInfo {
    @Override
    public final String getName() {
        // The sign of the minimum volume, folded to -1, 0 or 1, is subtracted from 127 to form the
        // table adjustment, so a sign of 0 gives 127.
        float minVolume = AudioTrack.getMinVolume();
        return decodeChars(null, 127 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), null, "").intern();
    }

    @Override
    public final Class getSdkClass() {
        // The class literal ties this provider to the HyprMX SDK; resolving it fails at run time
        // if that SDK is absent.
        return PlacementType.class;
    }

    @Override
    public final AdapterBase createAdapter() {
        return new HyprMxAdapter(this.getAdapterName());
    }


    @Override
    public final String getAdapterName() {
        // Shifting right by 16 drops the low 16 bits, so any velocity below 65536 leaves an
        // adjustment of exactly 127.
        return decodeChars(null, 127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), null, "").intern();
    }

    private static char[] byteTable = new char[] {};
    /**
     * Subtracted from every looked-up table character, e.g. a table char of 104 yields 99.
     */
    private static int keySeed = 5;
    /**
     * Checked before flagFirst; while it is true, the byte branch returns and the later branches
     * are never reached.
     */
    private static boolean flagSecond = true;
    private static boolean flagFirst = true;

    /**
     * Reads the source backwards, looks each value up in the char table and subtracts keySeed.
     */
    private static String decodeChars(String encStrChars, int posByteAdjust, int[] negByteAdjust, String inputStrChars) {
        try {
            byte[] posBytes = null;
            // Converting to bytes can throw a checked exception, which the catch below passes on
            // unchanged.
            if (inputStrChars != null) posBytes = inputStrChars.getBytes("");
            char[] negChars = null;
            if (encStrChars != null) negChars = encStrChars.toCharArray();
            synchronized (DecodeState3.lock) {
                char[] hashTable = HyprMxProvider.byteTable;
                int keyOffset = HyprMxProvider.keySeed;
                if (HyprMxProvider.flagSecond) {
                    // Length and index are stored in shared static fields, so they must only be
                    // written while the lock is held.
                    DecodeState3.length = posBytes.length;
                    char[] decodedChars = new char[DecodeState3.length];

                    DecodeState3.index = 0;
                    while (DecodeState3.index < DecodeState3.length) {
                        int lastIndex = DecodeState3.length - 1;
                        int loopIdx = (int) (DecodeState3.index);
                        // Output slot i reads source slot length-1-i, so for length 3 the slots
                        // map 0 to 2, 1 to 1 and 2 to 0.
                        int origChar = posBytes[lastIndex - loopIdx];
                        // Only this byte branch adds the adjustment; the two later branches
                        // subtract it. A byte of 5 with adjustment 127 reads table slot 132.
                        char xorKeyChar = (char) (hashTable[origChar + posByteAdjust]);
                        decodedChars[loopIdx] = (char) (xorKeyChar - keyOffset);
                        DecodeState3.index++;
                    }
                    return new String(decodedChars);
                }
                if (HyprMxProvider.flagFirst) {
                    DecodeState3.length = negChars.length;
                    char[] decodedChars = new char[DecodeState3.length];

                    DecodeState3.index = 0;
                    while (DecodeState3.index < DecodeState3.length) {
                        int lastIndex = DecodeState3.length - 1;
                        int loopIdx = (int) (DecodeState3.index);
                        int origChar = negChars[lastIndex - loopIdx];
                        char xorKeyChar = (char) (hashTable[origChar - posByteAdjust]);
                        decodedChars[loopIdx] = (char) (xorKeyChar - keyOffset);
                        DecodeState3.index++;
                    }
                    return new String(decodedChars);
                }
                // Reached only when both flags are false; it then decodes the int array the same
                // way.
                DecodeState3.length  = negByteAdjust.length;
                char[] decodedChars = new char[DecodeState3.length];

                DecodeState3.index = 0;
                while (DecodeState3.index < DecodeState3.length) {
                    int lastIndex = DecodeState3.length - 1;
                    int loopIdx = (int) (DecodeState3.index);
                    int origChar = negByteAdjust[lastIndex - loopIdx];
                    char xorKeyChar = (char) (hashTable[origChar - posByteAdjust]);
                    decodedChars[loopIdx] = (char) (xorKeyChar - keyOffset);
                    DecodeState3.index++;
                }
                return new String(decodedChars);
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable as is, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
