/*
 * A relational operator node that matches only negative comparison values. Its label comes from
 * decode, which builds a string as a running sum over a span of byteTable read backwards; the
 * first char comes from decode's arguments rather than from the table. tableOffset, lengthBias and
 * charBias shift every index, length and first char that decode computes. decode holds
 * SequenceDecodeState.lock because its position, offset, mask and previous-char values live in
 * that shared class.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Matches when the comparison result is negative.
 */
public final class LessThan extends RelationalOperator {
    /**
     * Only one table is read: byteTable whenever it is non-null, which it is from initialization.
     */
    private static short[] shortTable;
    /**
     * Rewritten modulo 128 on each call; matchesComparison's result depends only on the sign of
     * its argument, not on these counters.
     */
    private static int flowSeed = 0;
    private static int flowState = 1;
    private static int tableOffset = 926448935;
    private static int lengthBias = 85;
    /**
     * Added to charSeed for the first char; the cast to char keeps only the low 16 bits of the int
     * sum.
     */
    private static int charBias = -1002558621;
    private static byte[] byteTable = {0};

    public LessThan(ExprNode left, ExprNode right) {
        super(left, right);
    }

    @Override
    final boolean matchesComparison(int comparison) {
        int padding = 2 % 2;
        int step = flowSeed + 13;
        flowState = step % 128;
        int parity = step % 2;
        // Only negative comparison values return true; zero and positive return false.
        switch (comparison < 0 ? 0 : 1) {
            case 0:
                {
                    // The matching branch steps the counters twice and the other branch once;
                    // either way, the return value comes from the sign test alone.
                    int nextStep = flowState + 27;
                    flowSeed = nextStep % 128;
                    int nextParity = nextStep % 2;
                    int lastStep = flowSeed + 11;
                    flowState = lastStep % 128;
                    int lastParity = lastStep % 2;
                    return true;
                }
            default:
                {
                    int nextStep = flowSeed + 39;
                    flowState = nextStep % 128;
                    int nextParity = nextStep % 2;
                    return false;
                }
        }
    }

    @Override
    public final String getLabel() {
        int padding = 2 % 2;
        int step = flowState + 13;
        flowSeed = step % 128;
        int parity = step % 2;
        // decode's arguments are recomputed from platform calls on every call, and the result is
        // interned, so equal labels share one String instance.
        String label = decode((short) (-118 - View.combineMeasuredStates(0, 0)),
                (ViewConfiguration.getEdgeSlop() >> 16) + 1002558681, -84 - (ViewConfiguration.getTapTimeout() >> 16),
                (KeyEvent.getMaxKeyCode() >> 16) - 926448935, (byte) (-13 - Color.alpha(0))).intern();
        int nextStep = flowSeed + 33;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
        return label;
    }

    // Decodes an obfuscated string as a running sum of masked table entries.
    private static String decode(short shift, int charSeed, int lengthSeed, int offset, byte mask) {
        String result;
        // The lock guards the static position, offset and previous-char fields of
        // SequenceDecodeState.
        synchronized (SequenceDecodeState.lock) {
            StringBuilder builder = new StringBuilder();
            // The length is lengthSeed plus lengthBias, and only a sum of exactly -1 switches to
            // reading the length from the table.
            int length = lengthSeed + lengthBias;
            int zero = 0;
            int lengthFromTable;
            // A computed length of -1 means the real length is read from the table entry at
            // tableOffset + offset.
            if (length == -1) {
                lengthFromTable = 1;
            } else {
                lengthFromTable = 0;
            }
            if (lengthFromTable != 0) {
                if (byteTable != null) {
                    // The cast keeps the sum within -128 to 127, so a length read this way is at
                    // most 127.
                    length = (byte) (byteTable[tableOffset + offset] + lengthBias);
                } else {
                    length = (short) (shortTable[tableOffset + offset] + lengthBias);
                }
            }
            // A length of zero or less yields an empty string.
            if (length > 0) {
                // Entries are read backwards from tableOffset + offset + length - 2 down to
                // tableOffset + offset. When the first entry held the length, the whole span moves
                // up by one to skip that entry.
                SequenceDecodeState.offset = offset + length - 2 + tableOffset + (lengthFromTable != 0 ? 1 : zero);
                // The mask is kept for the loop and XORed into each table entry after the shift
                // has been added.
                SequenceDecodeState.mask = mask;
                // The first char comes from charSeed + charBias, not from the table. Each later
                // char is the previous one plus a masked delta.
                SequenceDecodeState.current = (char) (charSeed + charBias);
                builder.append(SequenceDecodeState.current);
                SequenceDecodeState.previous = SequenceDecodeState.current;
                // position starts at 1 because the first char is already appended, so the loop
                // adds length - 1 more chars.
                SequenceDecodeState.position = 1;
                while (SequenceDecodeState.position < length) {
                    if (byteTable != null) {
                        // Example: with previous 'a' (97), a shifted entry that XORs with the mask
                        // to 2 gives 'c' (99), and a result of -1 would give '`' (96).
                        byte value = byteTable[SequenceDecodeState.offset--];
                        // value + shift is truncated to a byte before the XOR, and the sum with
                        // previous wraps modulo 65536 when cast to char.
                        SequenceDecodeState.current = (char) (SequenceDecodeState.previous + ((byte) (value + shift) ^ SequenceDecodeState.mask));
                    } else {
                        short value = shortTable[SequenceDecodeState.offset--];
                        SequenceDecodeState.current = (char) (SequenceDecodeState.previous + ((short) (value + shift) ^ SequenceDecodeState.mask));
                    }
                    builder.append(SequenceDecodeState.current);
                    SequenceDecodeState.previous = SequenceDecodeState.current;
                    SequenceDecodeState.position++;
                }
            }
            result = builder.toString();
        }
        return result;
    }
}
