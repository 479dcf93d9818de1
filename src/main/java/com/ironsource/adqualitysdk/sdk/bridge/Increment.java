/*
 * Postfix increment on a named variable. Evaluation reads the variable's current value, stores
 * that value plus one back under the variable's name through the command callback, and returns the
 * value read before the store. toString prints the variable followed by a short decoded suffix.
 * The static state and stepBase fields are shared across instances and updated modulo 128 on each
 * call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.widget.ExpandableListView;

public final class Increment extends ExprNode
{
    /**
     * The field is a Metadata because the store needs getName() for its key. It is also used as an
     * ExprNode to resolve the current value.
     */
    private Metadata variable;

    public Increment(final Metadata variable) {
        this.variable = variable;
    }

    @Override
    public final ExprValue evaluate(final CommandCallback commandCallback, final CallContext callContext) {
        final int n = Increment.stepBase + 71;
        Increment.state = n % 128;
        final ExprNode variable = this.variable;
        final ExprValue resolve;
        final String key;
        final int n2;
        if (n % 2 != 0) {
            resolve = variable.resolve(commandCallback, callContext);
            final Number number = resolve.asNumber();
            key = this.variable.getName();
            n2 = number.intValue() >>> 1;
        }
        else {
            resolve = variable.resolve(commandCallback, callContext);
            final Number number = resolve.asNumber();
            key = this.variable.getName();
            // intValue truncates, so a Double 5.7 becomes 5 and 6 is stored. The stored value is
            // always an Integer, even when the variable held a Long.
            n2 = number.intValue() + 1;
        }
        // The write goes through the callback under the variable's name. The returned ExprValue is
        // the one resolved before the write, so a variable holding 5 yields 5 while 6 is stored.
        commandCallback.put(key, Integer.valueOf(n2));
        return resolve;
    }

    @Override
    public final String toString() {
        // ExpandableListView.getPackedPositionType(0L) returns the group type, 0, so n is 2 and
        // the suffix is the first two decoded chars.
        final String s = this.variable.toString() + decodeString(new int[] { 1434514374, -525193839 }, 2 - ExpandableListView.getPackedPositionType(0L)).intern();
        final int n = Increment.stepBase + 59;
        Increment.state = n % 128;
        if (n % 2 != 0) {
            throw new NullPointerException();
        }
        return s;
    }
    private static int state = 0;
    private static int stepBase = 1;
    /**
     * The table holds eighteen words: sixteen round keys, followed by two words applied once after
     * the rounds.
     */
    private static int[] keyTable = { -1714963948, 474887842, -78687186, -411686627, 1869695202, -258090639, -1683639541, 1988691961, -227722451, -676888897, 1045490908, 184116841, 1505269328, -69759961, -1713389253, -826280666, 1765738073, -1645437719 };

    // Decodes an obfuscated string constant.
    private static String decodeString(final int[] array, final int n) {
        // StringDecoderState holds the cursor and both halves statically, so the lock keeps
        // parallel decodes from corrupting one another.
        synchronized (StringDecoderState.lock) {
            final char[] array2 = new char[4];
            // Each int yields two chars, and every step consumes an int pair, so the input length
            // must be even.
            final char[] v = new char[array.length << 1];
            // Cloning means anything mix does to expandedKey leaves keyTable intact for later
            // calls.
            final int[] expandedKey = (int[])Increment.keyTable.clone();
            StringDecoderState.index = 0;
            while (StringDecoderState.index < array.length) {
                array2[0] = (char)(array[StringDecoderState.index] >> 16);
                array2[1] = (char)array[StringDecoderState.index];
                array2[2] = (char)(array[StringDecoderState.index + 1] >> 16);
                array2[3] = (char)array[StringDecoderState.index + 1];
                StringDecoderState.left = (array2[0] << 16) + array2[1];
                StringDecoderState.right = (array2[2] << 16) + array2[3];
                StringDecoderState.mix(expandedKey);
                for (int i = 0; i < 16; ++i) {
                    StringDecoderState.left ^= expandedKey[i];
                    StringDecoderState.right ^= StringDecoderState.f(StringDecoderState.left);
                    final int left = StringDecoderState.left;
                    StringDecoderState.left = StringDecoderState.right;
                    StringDecoderState.right = left;
                }
                final int left2 = StringDecoderState.left;
                StringDecoderState.left = StringDecoderState.right;
                StringDecoderState.right = left2;
                // Key words 16 and 17 are XORed in after the swap is undone, which completes the
                // block before it is split back into four chars.
                StringDecoderState.right ^= expandedKey[16];
                StringDecoderState.left ^= expandedKey[17];
                final int left3 = StringDecoderState.left;
                final int right = StringDecoderState.right;
                array2[0] = (char)(StringDecoderState.left >>> 16);
                array2[1] = (char)StringDecoderState.left;
                array2[2] = (char)(StringDecoderState.right >>> 16);
                array2[3] = (char)StringDecoderState.right;
                StringDecoderState.mix(expandedKey);
                v[StringDecoderState.index << 1] = array2[0];
                v[(StringDecoderState.index << 1) + 1] = array2[1];
                v[(StringDecoderState.index << 1) + 2] = array2[2];
                v[(StringDecoderState.index << 1) + 3] = array2[3];
                StringDecoderState.index += 2;
            }
            // Only the first n chars are returned; with the two-int input from toString, n may be
            // at most 4.
            return new String(v, 0, n);
        }
    }
}
