/*
 * The script equality operator. ComparisonOperator routes the operands, and the three overrides
 * decide: numbers are equal when the comparison result is zero, strings when String.equals holds,
 * and other values when they are the same reference. getLabel returns the operator's text by
 * XOR-decoding a two-char string with a key derived from ViewConfiguration.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

/**
 * Tests its two operands for equality.
 */
public final class EqualsOperator extends ComparisonOperator {
    /**
     * flowSeed and flowState are static, shared by every instance and updated without locking.
     * Each method picks its branch from the parity of one of them plus a constant.
     */
    private static int flowSeed = 0;
    private static int flowState = 1;
    /**
     * This long is mixed into every char decode does and is never reassigned.
     */
    private static long xorKey = 6842658195598748118L;

    public EqualsOperator(ExprNode left, ExprNode right) {
        super(left, right);
    }

    @Override
    final boolean matchesComparison(int value) {
        int padding = 2 % 2;
        int step = flowSeed + 57;
        // Both flow fields only ever receive some non-negative sum taken modulo 128, so they stay
        // within 0 to 127.
        flowState = step % 128;
        // With flowSeed at its initial 0, step is 57, which is odd, so case 1 runs the plain value
        // == 0 test.
        switch (step % 2 == 0 ? 0 : 1) {
            case 1:
                // Zero returns true at once; any other value falls through to the second parity
                // check below.
                switch (value == 0 ? 1 : 0) {
                    case 0:
                        break;
                    default:
                        return true;
                }
                break;
            default:
                {
                    int marker;
                    try {
                        int trap = 68 / 0;
                        marker = value == 0 ? 20 : 27;
                    } catch (Throwable e) {
                        throw e;
                    }
                    switch (marker) {
                        case 20:
                            return true;
                        default:
                            break;
                    }
                    break;
                }
        }
        // For a nonzero value, flowSeed + 49 decides the outcome. With flowSeed at 0 that sum is
        // 49, which is odd, so false is returned.
        int nextStep = flowSeed + 49;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {
            return false;
        }
        try {
            ((EqualsOperator) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    final boolean matchesText(String text, String other) {
        int padding = 2 % 2;
        int step = flowSeed + 113;
        flowState = step % 128;
        int parity = step % 2;
        // text must be non-null or this throws NullPointerException; a null other simply gives
        // false.
        boolean equals = text.equals(other);
        int nextStep = flowSeed + 73;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
        // The comparison is case-sensitive and covers the full text, so "Ad" and "ad" give false.
        return equals;
    }

    @Override
    final boolean matchesReference(Object first, Object second) {
        int padding = 2 % 2;
        int step = flowSeed + 53;
        flowState = step % 128;
        // With flowSeed at 0 the step is 53, which is odd, so case 17, the identity test, is
        // chosen.
        switch (step % 2 == 0 ? 51 : 17) {
            case 17:
                // This compares identity, not equals(), so two distinct but equal objects give
                // false.
                if (first == second) {
                    // With flowSeed at 0 this sum is 57, which is odd, so identical references,
                    // two nulls included, return true.
                    int nextStep = flowSeed + 57;
                    flowState = nextStep % 128;
                    if (nextStep % 2 != 0) {
                        return true;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // Distinct references return false without updating flowState again.
                return false;
            default:
                try {
                    ((EqualsOperator) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    @Override
    public final String getLabel() {
        int padding = 2 % 2;
        // Here the roles swap: flowSeed is recomputed from flowState, which the three match
        // methods set. Calling getLabel therefore changes the paths those methods take next.
        int step = flowState + 47;
        flowSeed = step % 128;
        int key;
        // With flowState at its initial 1, step is 48, which is even, so the default branch runs
        // and flowSeed becomes 48.
        switch (step % 2 != 0 ? 0 : 1) {
            case 0:
                key = 8132 - (ViewConfiguration.getScrollBarFadeDuration() + 59);
                break;
            default:
                // The shift by 16 drops any fade duration below 65536 to 0, which leaves the key
                // at 14591. The key in the other branch changes with every fade duration.
                key = 14591 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                break;
        }
        // intern returns the pooled instance, so repeated calls share one String.
        return decode("\u29eb\u1114", key).intern();
    }

    // Decodes an obfuscated string by XOR with a position-dependent key.
    private static String decode(String encoded, int key) {
        // A null input leaves chars null, and chars.length below then throws NullPointerException.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // The lock guards IndexXorCipherState's static key and index, which NumericRemainder.decode also
        // uses; without it, concurrent calls would overwrite each other's position.
        synchronized (IndexXorCipherState.lock) {
            IndexXorCipherState.key = key;
            // The output always has the same length as the input, one char out for each char in.
            char[] decoded = new char[chars.length];
            IndexXorCipherState.index = 0;
            while (IndexXorCipherState.index < chars.length) {
                // Each char is XORed with index * key and with xorKey, and the char cast keeps
                // only the low 16 bits. At index 0 the key term is 0, so the first char depends
                // only on xorKey.
                decoded[IndexXorCipherState.index] = (char) (int) (chars[IndexXorCipherState.index] ^ IndexXorCipherState.index * IndexXorCipherState.key ^ xorKey);
                IndexXorCipherState.index++;
            }
            // The String is built while the lock is held and returned after it is released; from
            // this point it no longer depends on the shared fields.
            result = new String(decoded);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
