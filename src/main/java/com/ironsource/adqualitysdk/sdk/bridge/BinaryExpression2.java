/*
 * Holds the two child nodes of a binary expression and gives every subclass value-based equality,
 * hashing and a text form built from both children. Subclasses reach the children only through
 * getLeft and getRight, because the fields are private. toString joins the children's text with
 * two short strings that decodeString rebuilds at run time from int pairs and keyTable. Two static
 * counters, stepBase and flagIndex, are shared by all instances and are rewritten modulo 128 by
 * the accessors, toString, equals and hashCode.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.ViewConfiguration;

public abstract class BinaryExpression2 extends ExprNode
{
    /**
     * The constructor sets both operands once and nothing reassigns them; equals and hashCode
     * accept null for either one.
     */
    private final ExprNode left;
    private final ExprNode right;

    /**
     * The constructor is package-private, so concrete subclasses must live in this package.
     */
    BinaryExpression2(final ExprNode left, final ExprNode right) {
        this.left = left;
        this.right = right;
    }

    final ExprNode getLeft() {
        final int n = BinaryExpression2.stepBase + 89;
        BinaryExpression2.flagIndex = n % 128;
        final ExprNode left = this.left;
        if (n % 2 == 0) {
            BinaryExpression2.stepBase = (BinaryExpression2.flagIndex + 87) % 128;
            return left;
        }
        throw new NullPointerException();
    }

    final ExprNode getRight() {
        final int n = BinaryExpression2.stepBase + 41;
        BinaryExpression2.flagIndex = n % 128;
        final ExprNode right = this.right;
        if (n % 2 != 0) {
            throw new NullPointerException();
        }
        BinaryExpression2.flagIndex = (BinaryExpression2.stepBase + 77) % 128;
        return right;
    }

    @Override
    public String toString() {
        // The text is the left operand, a separator, the right operand, then a suffix.
        // Color.red(0) is 0, so the suffix call keeps 1 decoded char.
        final String s = String.valueOf(this.getLeft().toString()) + decodeString(new int[] { -1818049716, -461078107 }, 1 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern() + this.getRight().toString() + decodeString(new int[] { -204645904, 125839984 }, 1 - Color.red(0)).intern();
        final int n = BinaryExpression2.flagIndex + 1;
        BinaryExpression2.stepBase = n % 128;
        if (n % 2 == 0) {
            throw new NullPointerException();
        }
        return s;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // This is an exact class match, not instanceof, so two different subclasses with equal
        // children never compare equal.
        if (o != null && this.getClass() == o.getClass()) {
            final BinaryExpression2 binaryExpression2 = (BinaryExpression2)o;
            // The left children are compared null-aware, so two null lefts count as equal and the
            // right children then decide the result.
            if (this.left == null) {
                if (binaryExpression2.left != null) {
                    return false;
                }
            }
            else if (!this.left.equals(binaryExpression2.left)) {
                BinaryExpression2.stepBase = (BinaryExpression2.flagIndex + 75) % 128;
                return false;
            }
            if (this.right != null) {
                return this.right.equals(binaryExpression2.right);
            }
            if (binaryExpression2.right == null) {
                return true;
            }
            final int n = BinaryExpression2.flagIndex + 59;
            BinaryExpression2.stepBase = n % 128;
            if (n % 2 != 0) {
                return false;
            }
            throw new NullPointerException();
        }
        return false;
    }

    @Override
    public int hashCode() {
        final int n = BinaryExpression2.flagIndex + 9;
        BinaryExpression2.stepBase = n % 128;
        if (n % 2 == 0) {
            throw new NullPointerException();
        }
        // The hash is 31 * hash(left) + hash(right), with a null child counting as 0. For example,
        // hashes 2 and 5 give 67, so swapping the children usually changes the hash.
        final int n2 = 31 * ((this.left != null) ? this.left.hashCode() : 0);
        int n3 = 0;
        if (this.right != null) {
            final int n4 = BinaryExpression2.flagIndex + 63;
            BinaryExpression2.stepBase = n4 % 128;
            if (n4 % 2 == 0) {
                this.right.hashCode();
                throw new NullPointerException();
            }
            n3 = this.right.hashCode();
            BinaryExpression2.flagIndex = (BinaryExpression2.stepBase + 125) % 128;
        }
        return n2 + n3;
    }
    /**
     * These counters are shared by every instance and rewritten on most calls, so their values
     * depend on call order across the whole class.
     */
    private static int flagIndex = 0;
    private static int stepBase = 1;
    /**
     * The table holds eighteen words: indices 0 to 15 feed the sixteen rounds in decodeString, and
     * 16 and 17 are XORed in after the rounds.
     */
    private static int[] keyTable = { 1411768817, -225482512, 825996846, 1744057012, 1439915563, -1052891097, -878539719, 1876767303, 2063845712, 439803141, -88386540, -365978611, -1779319978, -434864079, 1312932671, 1362236437, -197087216, -1125826107 };

    // Decodes an obfuscated string constant.
    private static String decodeString(final int[] array, final int n) {
        // StringDecoderState keeps the cursor and both halves in static fields, so the lock stops
        // concurrent decodes from overwriting each other's state.
        synchronized (StringDecoderState.lock) {
            final char[] array2 = new char[4];
            // Each input int yields two 16-bit chars. The input length must be even, because each
            // step also reads array[index + 1].
            final char[] v = new char[array.length << 1];
            // The method works on a clone, so any change that mix makes through expandedKey leaves
            // keyTable unchanged for the next call.
            final int[] expandedKey = (int[])BinaryExpression2.keyTable.clone();
            StringDecoderState.index = 0;
            while (StringDecoderState.index < array.length) {
                array2[0] = (char)(array[StringDecoderState.index] >> 16);
                array2[1] = (char)array[StringDecoderState.index];
                array2[2] = (char)(array[StringDecoderState.index + 1] >> 16);
                array2[3] = (char)array[StringDecoderState.index + 1];
                // This rebuilds the two 32-bit halves; char values are non-negative, so (hi << 16)
                // + lo restores the original int bits.
                StringDecoderState.left = (array2[0] << 16) + array2[1];
                StringDecoderState.right = (array2[2] << 16) + array2[3];
                StringDecoderState.mix(expandedKey);
                // These are sixteen Feistel rounds: XOR a round key into left, mix f(left) into
                // right, then swap the halves.
                for (int i = 0; i < 16; ++i) {
                    StringDecoderState.left ^= expandedKey[i];
                    StringDecoderState.right ^= StringDecoderState.f(StringDecoderState.left);
                    final int left = StringDecoderState.left;
                    StringDecoderState.left = StringDecoderState.right;
                    StringDecoderState.right = left;
                }
                // This undoes the last swap, then applies the two trailing key words to finish the
                // block.
                final int left2 = StringDecoderState.left;
                StringDecoderState.left = StringDecoderState.right;
                StringDecoderState.right = left2;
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
                // The cursor advances two ints per block, matching the four chars just written at
                // index * 2.
                StringDecoderState.index += 2;
            }
            // Only the first n chars are kept, so n must not exceed twice the array length.
            return new String(v, 0, n);
        }
    }
}
