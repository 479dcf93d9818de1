/*
 * Implements the remainder operator of an expression tree. calculate picks double, long or int
 * arithmetic from the runtime classes of its two Number operands, and getLabel returns the
 * operator's label. Both methods advance two static counters shared by every instance, and some
 * branches depend on the parity of those counters. getLabel derives an int key from a device
 * setting and passes it to decode, which works under the shared IndexXorCipherState lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

/**
 * Computes the remainder of numbers, using double, long or int arithmetic depending on the operand types.
 */
public final class NumericRemainder extends ArithmeticOperator {
    /**
     * Each assignment takes a value modulo 128 of nonnegative sums, so both counters stay within
     * 0..127.
     */
    private static int flowSeed = 0;
    private static int flowState = 1;
    private static long xorKey = -1491163008681807620L;

    public NumericRemainder(ExprNode left, ExprNode right) {
        super(left, right);
    }

    /**
     * A Double on the left goes straight to the double remainder; otherwise the step parity gates
     * the int/long dispatch. For example, with flowState 1, step is 72, which is even, so Integer
     * 7 and Integer 3 give an int 7 % 3 = 1.
     */
    @Override
    public final Number calculate(Number left, Number right) {
        int padding = 2 % 2;
        switch (!(left instanceof Double) ? 8 : 71) {
            case 71:
                break;
            default:
                {
                    int step = flowState + 71;
                    flowSeed = step % 128;
                    if (step % 2 == 0) {
                        if (right instanceof Double) {
                            break;
                        }
                        switch (!(left instanceof Long) ? 15 : 29) {
                            case 15:
                                {
                                    int nextStep = flowSeed + 75;
                                    flowState = nextStep % 128;
                                    int nextParity = nextStep % 2;
                                    if (right instanceof Long) {
                                        break;
                                    }
                                    // Reached only when neither operand is a Double or a Long; the
                                    // result takes the sign of the dividend, and a zero divisor
                                    // throws ArithmeticException.
                                    Integer remainder = left.intValue() % right.intValue();
                                    int lastStep = flowState + 95;
                                    flowSeed = lastStep % 128;
                                    int lastParity = lastStep % 2;
                                    return remainder;
                                }
                            default:
                                break;
                        }
                        // A Long on either side selects long arithmetic, where a zero divisor also
                        // throws ArithmeticException.
                        return left.longValue() % right.longValue();
                    }
                    boolean rightIsDouble = right instanceof Double;
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
        }
        // Double remainder never throws; a zero divisor yields NaN.
        return left.doubleValue() % right.doubleValue();
    }

    @Override
    public final String getLabel() {
        int padding = 2 % 2;
        int step = flowState + 95;
        flowSeed = step % 128;
        int key;
        // The key depends on both the parity of step and the device's key repeat delay.
        switch (step % 2 != 0 ? 0 : 1) {
            case 0:
                key = 42209 / (ViewConfiguration.getKeyRepeatDelay() - 123);
                break;
            default:
                key = 42209 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                break;
        }
        // This shares IndexXorCipherState with EqualsOperator but uses this class's own xorKey.
        return decode("\u70d9", key).intern();
    }

    // Decodes an obfuscated string by XOR with a position-dependent key.
    private static String decode(String encoded, int key) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // The lock keeps this decode from interleaving with EqualsOperator's, since both write
        // IndexXorCipherState.key and index.
        synchronized (IndexXorCipherState.lock) {
            IndexXorCipherState.key = key;
            // chars is null when encoded is null, so null input fails here with
            // NullPointerException.
            char[] decoded = new char[chars.length];
            IndexXorCipherState.index = 0;
            while (IndexXorCipherState.index < chars.length) {
                // The XOR result is narrowed to char, keeping only its low 16 bits.
                decoded[IndexXorCipherState.index] = (char) (int) (chars[IndexXorCipherState.index] ^ IndexXorCipherState.index * IndexXorCipherState.key ^ xorKey);
                IndexXorCipherState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }
}
