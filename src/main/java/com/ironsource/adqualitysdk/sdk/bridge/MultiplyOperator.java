/*
 * Multiplies two numbers for an arithmetic expression node and picks the result type from the
 * operand types. It also supplies a label built by decodeString, a pair-by-pair lookup in a
 * character grid. calculate uses Double if either side is a Double, then Long if either side is a
 * Long, and otherwise int. getLabel derives a length and a shift byte from system calls and passes
 * them, with a one-character string, to decodeString. decodeString keeps its working values in the
 * static PairDecodeState fields and holds that class's lock while it runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.view.ViewConfiguration;

public final class MultiplyOperator extends ArithmeticOperator {
    private static int sRotation = 0;
    private static int sSlot = 1;
    /**
     * Width of the square grid formed by sKeyTable: a char's row is char / sKey and its column is
     * char % sKey.
     */
    private static char sKey = 1;
    private static char[] sKeyTable = {'*'};

    public MultiplyOperator(ExprNode left, ExprNode right) {
        super(left, right);
    }

    /**
     * For example, Integer 3 * Long 4 gives Long 12, and Integer 2 * Double 1.5 gives Double 3.0.
     */
    @Override
    public final Number calculate(Number left, Number right) {
        int i2 = 2 % 2;
        int j2 = sSlot + 85;
        sRotation = j2 % 128;
        if (j2 % 2 != 0) {
            boolean leftIsDouble = left instanceof Double;
            int i4 = 42 / 0;
            if (leftIsDouble) {
                return Double.valueOf(left.doubleValue() * right.doubleValue());
            }
        } else if ((left instanceof Double)) {
            return Double.valueOf(left.doubleValue() * right.doubleValue());
        }
        // This point is reached only when left is not a Double, so a Double on the right alone
        // still selects floating multiplication.
        if ((right instanceof Double)) {
            return Double.valueOf(left.doubleValue() * right.doubleValue());
        }
        // A Long on either side selects long multiplication; only two non-Long, non-Double
        // operands reach the int product.
        if (!(left instanceof Long)) {
            int m2 = sRotation + 109;
            sSlot = m2 % 128;
            boolean rightIsLong;
            if (m2 % 2 == 0) {
                rightIsLong = right instanceof Long;
                int i4 = 78 / 0;
            } else {
                rightIsLong = right instanceof Long;
            }
            if (!rightIsLong) {
                // Java int multiplication wraps on overflow, so Integer 65536 * 65536 yields 0
                // here rather than being widened.
                return Integer.valueOf(left.intValue() * right.intValue());
            }
        }
        // longValue widens an Integer operand, so Long 3 * Integer 4 yields Long 12.
        Long product = Long.valueOf(left.longValue() * right.longValue());
        int length = sSlot + 61;
        sRotation = length % 128;
        int i5 = length % 2;
        return product;
    }

    @Override
    public final String getLabel() {
        int i2 = 2 % 2;
        int k2 = sSlot + 7;
        sRotation = k2 % 128;
        int i3 = k2 % 2;
        // decodeString reads count chars of its input string, so a count above one would index
        // past the one-char "y".
        int count = 1 - (ViewConfiguration.getTapTimeout() >> 16);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The shift byte is 80 minus the sign of elapsedRealtime, so a positive clock gives 79.
        String strDecodeString = decodeString(count, "y", (byte) (80 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)));
        String strIntern = strDecodeString.intern();
        int length = sRotation + 123;
        sSlot = length % 128;
        int i4 = length % 2;
        return strIntern;
    }

    // Decodes an obfuscated string constant pair by pair against the key table.
    private static String decodeString(int i2, String str, byte b2) {
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        String result;
        // All scratch values live in static PairDecodeState fields, so the lock stops concurrent
        // decodes from overwriting each other's index and pair values.
        synchronized (PairDecodeState.lock) {
            char[] cArr = sKeyTable;
            char c3 = sKey;
            char[] cArr2 = new char[i2];
            // An odd length decodes its last char alone by subtracting b2, and the loop then pairs
            // the remaining even prefix. For example, i2 = 1 drops to 0, writes only cArr2[0] and
            // never enters the loop.
            if (i2 % 2 != 0) {
                i2--;
                cArr2[i2] = (char) (charArray[i2] - b2);
            }
            if (i2 > 1) {
                PairDecodeState.index = 0;
                while (PairDecodeState.index < i2) {
                    PairDecodeState.charA = charArray[PairDecodeState.index];
                    PairDecodeState.charB = charArray[PairDecodeState.index + 1];
                    // When both chars of a pair are equal, each is shifted down by b2 instead of
                    // being looked up.
                    if (PairDecodeState.charA == PairDecodeState.charB) {
                        cArr2[PairDecodeState.index] = (char) (PairDecodeState.charA - b2);
                        cArr2[PairDecodeState.index + 1] = (char) (PairDecodeState.charB - b2);
                    } else {
                        // For example, with c3 = 5, char 12 sits at row 2, column 2.
                        PairDecodeState.rowA = PairDecodeState.charA / c3;
                        PairDecodeState.colA = PairDecodeState.charA % c3;
                        PairDecodeState.rowB = PairDecodeState.charB / c3;
                        PairDecodeState.colB = PairDecodeState.charB % c3;
                        // Same column: each char moves one row up, and adding c3 before
                        // subtracting 1 wraps row 0 to row c3 - 1 without a negative remainder.
                        if (PairDecodeState.colA == PairDecodeState.colB) {
                            PairDecodeState.rowA = ((PairDecodeState.rowA + c3) - 1) % c3;
                            PairDecodeState.rowB = ((PairDecodeState.rowB + c3) - 1) % c3;
                            int i12 = (PairDecodeState.rowA * c3) + PairDecodeState.colA;
                            int i4 = (PairDecodeState.rowB * c3) + PairDecodeState.colB;
                            cArr2[PairDecodeState.index] = cArr[i12];
                            cArr2[PairDecodeState.index + 1] = cArr[i4];
                        } else if (PairDecodeState.rowA == PairDecodeState.rowB) {
                            PairDecodeState.colA = ((PairDecodeState.colA + c3) - 1) % c3;
                            PairDecodeState.colB = ((PairDecodeState.colB + c3) - 1) % c3;
                            int i13 = (PairDecodeState.rowA * c3) + PairDecodeState.colA;
                            int i4 = (PairDecodeState.rowB * c3) + PairDecodeState.colB;
                            cArr2[PairDecodeState.index] = cArr[i13];
                            cArr2[PairDecodeState.index + 1] = cArr[i4];
                        } else {
                            int i14 = (PairDecodeState.rowA * c3) + PairDecodeState.colB;
                            int i15 = (PairDecodeState.rowB * c3) + PairDecodeState.colA;
                            cArr2[PairDecodeState.index] = cArr[i14];
                            cArr2[PairDecodeState.index + 1] = cArr[i15];
                        }
                    }
                    PairDecodeState.index += 2;
                }
            }
            result = new String(cArr2);
        }
        return result;
    }
}
