/*
 * A relational operator node for zero or negative comparison values. Its label comes from decode,
 * a 16-round block routine over pairs of chars keyed by the four keyPart fields. decode holds
 * BlockDecodeState.lock while it runs, since its loop index lives in that shared class. flowSeed
 * and flowState are rewritten modulo 128 on each call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

/**
 * Matches when the comparison result is zero or negative.
 */
public final class LessOrEqual extends RelationalOperator {
    private static int flowSeed = 0;
    private static int flowState = 1;
    /**
     * Fixed key parts: each round mixes keyPart0 and keyPart1 into block[1], and keyPart2 and
     * keyPart3 into block[0].
     */
    private static char keyPart0 = '\uf042';
    private static char keyPart3 = '\u4443';
    private static char keyPart1 = '\u26a3';
    private static char keyPart2 = '\u9641';

    public LessOrEqual(ExprNode left, ExprNode right) {
        super(left, right);
    }

    @Override
    final boolean matchesComparison(int comparison) {
        int padding = 2 % 2;
        int step = flowSeed + 53;
        flowState = step % 128;
        switch (step % 2 == 0 ? 1 : 0) {
            case 0:
                // Zero and negative comparison values return true.
                switch (comparison <= 0 ? 6 : 92) {
                    case 6:
                        return true;
                    default:
                        {
                            int nextStep = flowSeed + 69;
                            flowState = nextStep % 128;
                            if (nextStep % 2 != 0) {
                                return false;
                            }
                            try {
                                ((LessOrEqual) null).superHashCode();
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                }
            default:
                try {
                    ((LessOrEqual) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    @Override
    public final String getLabel() {
        int padding = 2 % 2;
        int step = flowSeed + 87;
        flowState = step % 128;
        int length;
        switch (step % 2 == 0 ? 24 : 25) {
            case 25:
                // length is how many decoded chars are kept and must not exceed the encoded
                // length.
                length = 2 - TextUtils.indexOf("", "", 0);
                break;
            default:
                length = TextUtils.indexOf("", "", 0) + 5;
                break;
        }
        // The encoded text here has two chars, so decode's loop runs once; the result is interned,
        // so equal labels share one String instance.
        return decode("\u3ee1\uce47", length).intern();
    }

    // Decodes an obfuscated string two characters at a time with a 16-round block cipher.
    private static String decode(String encoded, int length) {
        // The encoded length must be even, because each step reads index + 1.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // The lock guards BlockDecodeState.index against concurrent decodes.
        synchronized (BlockDecodeState.lock) {
            char[] decoded = new char[chars.length];
            BlockDecodeState.index = 0;
            // One two-char buffer is reused for every pair, and both of its slots are overwritten
            // before each pass through the rounds.
            char[] block = new char[2];
            while (BlockDecodeState.index < chars.length) {
                block[0] = chars[BlockDecodeState.index];
                block[1] = chars[BlockDecodeState.index + 1];
                // 58224 equals 16 * 40503 mod 65536, so sum returns to 0 after the last of the 16
                // rounds. The start value and round count must change together.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    // + binds tighter than ^, and the compound assignment on char truncates each
                    // result to 16 bits.
                    block[1] -= block[0] + sum ^ (block[0] << 4) + keyPart0 ^ (block[0] >>> 5) + keyPart1;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + keyPart2 ^ (block[1] >>> 5) + keyPart3;
                    // Example: after the first round sum is 58224 - 40503 = 17721; the int goes
                    // negative from the second round on, and after the sixteenth it is -589824, a
                    // multiple of 65536.
                    sum -= 40503;
                }
                decoded[BlockDecodeState.index] = block[0];
                decoded[BlockDecodeState.index + 1] = block[1];
                // Stepping by 2 ends the loop exactly at chars.length for an even-length text; a
                // null encoded throws a NullPointerException at chars.length.
                BlockDecodeState.index += 2;
            }
            // Trailing chars beyond length are dropped, which lets an odd-length text fill whole
            // pairs.
            result = new String(decoded, 0, length);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
