/*
 * The script's inequality operator. Its three matchers give true for a nonzero comparison result,
 * for two strings that differ by equals, and for two references that differ by identity. getLabel
 * returns its label text, which decodeString deciphers from a fixed two-char constant in 16-round
 * pairs under TeaBlockState's lock. The static key fields feed those rounds.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class NotEqualsOperator extends ComparisonOperator {
    private static int sCounter = 0;
    private static int sIndex = 1;
    /**
     * sKeyA through sKeyD are the four 16-bit round keys that decodeString mixes in: A and C go
     * into the update of the second half, and D and B into the first half.
     */
    private static char sKeyA = 13712;
    private static char sKeyB = 6769;
    private static char sKeyC = 26119;
    private static char sKeyD = 17952;

    /**
     * Both operands go straight to the ComparisonOperator constructor.
     */
    public NotEqualsOperator(ExprNode left, ExprNode right) {
        super(left, right);
    }

    @Override
    final boolean matchesComparison(int comparison) {
        int i2 = 2 % 2;
        int k2 = sCounter;
        int j2 = k2 + 71;
        sIndex = j2 % 128;
        if (j2 % 2 == 0) {
            throw null;
        }
        // Any nonzero comparison result counts as not equal, whether it is negative or positive;
        // only 0 gives false.
        if (comparison != 0) {
            int i4 = k2 + 123;
            sIndex = i4 % 128;
            if (i4 % 2 == 0) {
                int i5 = 13 / 0;
                return true;
            }
            return true;
        }
        return false;
    }

    // Holds when the two strings differ.
    @Override
    final boolean matchesText(String left, String right) {
        int i2 = 2 % 2;
        // Equal strings give false and any other pair gives true. A null left operand throws
        // NullPointerException.
        if (left.equals(right)) {
            return false;
        }
        int i3 = sCounter + 61;
        sIndex = i3 % 128;
        int i4 = i3 % 2;
        int i5 = sIndex;
        int length2 = i5 + 7;
        sCounter = length2 % 128;
        int i6 = length2 % 2;
        return true;
    }

    // Holds when the two references differ.
    @Override
    final boolean matchesReference(Object left, Object right) {
        int i2 = 2 % 2;
        int j2 = sIndex + 51;
        sCounter = j2 % 128;
        int i3 = j2 % 2;
        // This compares identity, not equals, so two equal but distinct objects give true.
        if (left == right) {
            return false;
        }
        int length = sCounter + 77;
        sIndex = length % 128;
        if (length % 2 == 0) {
            ((NotEqualsOperator) null).hashCode();
            throw null;
        }
        return true;
    }

    @Override
    public final String getLabel() {
        int i2 = 2 % 2;
        int j2 = sIndex + 107;
        sCounter = j2 % 128;
        int i3 = j2 % 2;
        // Fling velocities below 65536 shift to 0, so both decoded chars are kept.
        String strDecodeString = decodeString("\u80cb\u55e9", 2 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
        String strIntern = strDecodeString.intern();
        int length = sCounter + 1;
        sIndex = length % 128;
        if (length % 2 == 0) {
            throw null;
        }
        return strIntern;
    }

    // Decodes an obfuscated string constant two chars at a time.
    private static String decodeString(String str, int i2) {
        // A null input leaves charArray null, so reading its length below throws
        // NullPointerException.
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        Object obj = TeaBlockState.lock;
        // TeaBlockState.index is a static field shared with other decoders, so the whole loop runs
        // under its lock; without the lock, two threads would advance the same index.
        synchronized (obj) {
            char[] cArr = new char[charArray.length];
            TeaBlockState.index = 0;
            // Holds the two halves of the current pair as ints, so the round arithmetic can be cut
            // back to char after each step.
            int[] iArr = {0, 0};
            // Chars are consumed two at a time, so the input length must be even.
            while (TeaBlockState.index < charArray.length) {
                int i3 = TeaBlockState.index;
                iArr[0] = charArray[i3];
                iArr[1] = charArray[i3 + 1];
                int i4 = 58224;
                int i5 = 0;
                // There are 16 rounds. The sum starts at 58224 and drops by 40503 each round, and
                // each half is truncated to 16 bits.
                while (i5 < 16) {
                    // Each round changes the second half first, using the first half, the running
                    // sum and two keys. It then changes the first half using the new second half.
                    iArr[1] = (char) (iArr[1] - ((((iArr[0] << 4) + sKeyA) ^ (iArr[0] + i4)) ^ ((iArr[0] >>> 5) + sKeyC)));
                    iArr[0] = (char) (iArr[0] - ((((iArr[1] << 4) + sKeyD) ^ (iArr[1] + i4)) ^ ((iArr[1] >>> 5) + sKeyB)));
                    i5++;
                    i4 -= 40503;
                }
                // Each decoded pair is written back at the positions it was read from, so the
                // output order matches the input order.
                cArr[TeaBlockState.index] = (char) iArr[0];
                cArr[TeaBlockState.index + 1] = (char) iArr[1];
                TeaBlockState.index += 2;
            }
            // i2 sets how many decoded chars are returned and must not exceed the input length.
            return new String(cArr, 0, i2);
        }
    }
}
