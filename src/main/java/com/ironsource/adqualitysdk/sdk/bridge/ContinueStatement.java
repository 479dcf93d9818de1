/*
 * A script continue statement: evaluating it gives a null ExprValue flagged through markContinue.
 * toString turns a fixed array of ints into text with a sixteen-round block routine, built on
 * CipherState's static fields and helpers and on this class's key table. counter and offset are
 * static fields shared by all instances; each method sets one from the other and then branches on
 * its parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

public final class ContinueStatement extends Statement {
    private static int counter = 0;
    private static int offset = 1;
    /**
     * Eighteen entries: keys[0] to keys[15] feed the sixteen rounds, and keys[16] and keys[17] are
     * applied after them.
     */
    private static int[] keyTable = {-598734277, -252066075, -83151014, 1388977281, 1834245808, 489114282, 1416558927, 826642654, -341318833, 288524756, 2108818476, -338004689, -227303124, -707481186, -1659170128, 883089213, -552432623, 39096654};

    @Override
    public final ExprValue evaluate(CommandCallback commandCallback, CallContext callContext) {
        ExprValue result = new ExprValue(null);
        result.markContinue();
        // counter is set from offset before the parity test. With offset at its initial 1, the sum
        // is 92, so counter becomes 92, the sum is even, and the result is returned.
        counter = (offset + 91) % 128;
        if (!(((offset + 91) % 2 != 0 ? 1 : 0) != 0)) {
            return result;
        }
        throw null;
    }

    @Override
    public final String toString() {
        // The new offset is what evaluate's next parity test reads, so calling toString changes
        // the path evaluate takes.
        offset = (counter + 61) % 128;
        if ((counter + 61) % 2 != 0) {
            int length = View.MeasureSpec.getMode(0);
            return decodeIntString(new int[]{1120664443, 1538025312, -367954936, -1006971305, -1928813356, 589560066}, 41 % length).intern();
        }
        // getMode(0) is 0, so nine of the twelve decoded chars are kept.
        int mode = View.MeasureSpec.getMode(0);
        return decodeIntString(new int[]{1120664443, 1538025312, -367954936, -1006971305, -1928813356, 589560066}, 9 - mode).intern();
    }

    // Decodes an obfuscated string constant, two ints per block, with the class's key table
    private static String decodeIntString(int[] src, int length) {
        // The shared lock is held because the index and both halves live in static CipherState
        // fields used by every decode.
        synchronized (CipherState.lock) {
            // j is the start offset passed to new String and stays 0; k is scratch space for
            // swapping the two halves.
            int j = 0;
            int k = 0;
            char[] chars = new char[4];
            // The length passed in must not exceed this size, or new String throws
            // IndexOutOfBoundsException.
            final char[] output = new char[(src.length << 1)];
            // This works on a copy, so prepareKeys never changes keyTable between calls.
            int[] keys = (int[]) keyTable.clone();
            CipherState.index = 0;
            while (CipherState.index < src.length) {
                // Each pair of ints becomes one block. Splitting into chars and rejoining rebuilds
                // the same two ints, so the src length must be even.
                chars[0] = (char) (src[CipherState.index] >> 16);
                chars[1] = (char) src[CipherState.index];
                chars[2] = (char) (src[CipherState.index + 1] >> 16);
                chars[3] = (char) src[CipherState.index + 1];
                CipherState.left = (chars[0] << 16) + chars[1];
                CipherState.right = (chars[2] << 16) + chars[3];
                CipherState.prepareKeys(keys);
                // There are sixteen rounds, each ending in a swap of the halves. The swap after
                // the loop cancels the last one before keys 16 and 17 are mixed in.
                for (int i = 0; i < 16; i++) {
                    // Each round, a Feistel step, folds keys[i] into left and then XORs
                    // CipherState.transform of left into right.
                    CipherState.left ^= keys[i];
                    CipherState.right = CipherState.transform(CipherState.left) ^ CipherState.right;
                    k = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = k;
                }
                k = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = k;
                CipherState.right ^= keys[16];
                CipherState.left ^= keys[17];
                int lastLeft = CipherState.left;
                k = CipherState.right;
                // The unsigned shift takes the top sixteen bits and the char cast keeps the low
                // sixteen, splitting each half back into two chars.
                chars[0] = (char) (CipherState.left >>> 16);
                chars[1] = (char) CipherState.left;
                chars[2] = (char) (CipherState.right >>> 16);
                chars[3] = (char) CipherState.right;
                // prepareKeys is called on the same copy both before and after each block, so
                // later blocks see the keys as these calls leave them.
                CipherState.prepareKeys(keys);
                // Each int yields two chars, so a block's output starts at index times two. For
                // example, six ints give twelve chars.
                output[CipherState.index << 1] = chars[0];
                output[(CipherState.index << 1) + 1] = chars[1];
                output[(CipherState.index << 1) + 2] = chars[2];
                output[(CipherState.index << 1) + 3] = chars[3];
                // The index advances by two, one block for each pair of ints.
                CipherState.index += 2;
            }
            // Chars from position length onward are dropped, so block output past the wanted text
            // never reaches the caller.
            return new String(output, j, length);
        }
    }
}
