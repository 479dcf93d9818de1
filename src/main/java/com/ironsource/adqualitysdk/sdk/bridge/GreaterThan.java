/*
 * A relational operator node that matches only positive comparison values; its two operands are
 * passed on to RelationalOperator. getLabel rebuilds its string with decode from charTable and
 * charShift on every call, then interns it, so equal labels share one String instance. decode
 * holds TableDecodeState.lock while it runs, because its loop length and index live in that shared
 * class and not in locals.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

/**
 * Matches when the comparison result is positive.
 */
public final class GreaterThan extends RelationalOperator {
    /**
     * flowSeed and flowState are rewritten modulo 128 on each call, so they stay within 0 to 127.
     */
    private static int flowSeed = 0;
    private static int flowState = 1;
    /**
     * readBytes is true from initialization, so decode takes the byte path. The char and int[]
     * paths run only if it is cleared.
     */
    private static boolean readChars = true;
    private static boolean readBytes = true;
    /**
     * Subtracted from each char looked up in charTable before that char is placed in the output.
     */
    private static int charShift = 132;
    /**
     * An index outside this table throws ArrayIndexOutOfBoundsException, which decode passes on
     * unchanged through rethrow.
     */
    private static char[] charTable = {'\u00c2'};

    public GreaterThan(ExprNode left, ExprNode right) {
        super(left, right);
    }

    @Override
    final boolean matchesComparison(int comparison) {
        int padding = 2 % 2;
        int step = flowSeed + 15;
        flowState = step % 128;
        int parity = step % 2;
        int zero = 0;
        // Only positive comparison values return true; zero and negative return false.
        switch (comparison > 0 ? 58 : 14) {
            case 58:
                {
                    int nextStep = flowState + 45;
                    flowSeed = nextStep % 128;
                    switch (nextStep % 2 == 0 ? 1 : zero) {
                        case 0:
                            try {
                                ((GreaterThan) null).superHashCode();
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        default:
                            return true;
                    }
                }
            // Zero and negative values reach this branch without the counters' parity being read.
            default:
                return false;
        }
    }

    @Override
    public final String getLabel() {
        int padding = 2 % 2;
        int step = flowSeed + 53;
        flowState = step % 128;
        int parity = step % 2;
        // On the byte path only the last argument and offset are read; the null text and codes are
        // never touched.
        String label = decode(null, 127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), null, "\u0081").intern();
        // The counters are stepped after decoding, so the label returned does not depend on them.
        int nextStep = flowSeed + 31;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
        return label;
    }

    // Decodes an obfuscated string by reverse lookup in the character table.
    private static String decode(String text, int offset, int[] codes, String bytes) {
        try {
            // Java bytes are signed, so chars 128 to 255 become negative values, and offset has to
            // lift them into the table's index range.
            byte[] byteInput = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
            char[] charInput = text != null ? text.toCharArray() : null;
            String result;
            // Holding the shared lock keeps another decoder from overwriting
            // TableDecodeState.length and index in the middle of the loop; the lock is released on
            // every return inside the block.
            synchronized (TableDecodeState.lock) {
                char[] table = charTable;
                int shift = charShift;
                // The byte path is tried first, so while readBytes is set the char and int[]
                // inputs are ignored. A null bytes argument here throws a NullPointerException at
                // byteInput.length.
                if (readBytes) {
                    char[] decoded = new char[TableDecodeState.length = byteInput.length];
                    TableDecodeState.index = 0;
                    // Example: for the bytes b0, b1, decoded[0] is table[b1 + offset] - shift and
                    // decoded[1] is table[b0 + offset] - shift.
                    while (TableDecodeState.index < TableDecodeState.length) {
                        // Input is read from its last element, so the output order is reversed.
                        // Here offset is added, while the char and int[] paths subtract it.
                        decoded[TableDecodeState.index] = (char) (table[byteInput[TableDecodeState.length - 1 - TableDecodeState.index] + offset] - shift);
                        TableDecodeState.index++;
                    }
                    return new String(decoded);
                }
                if (readChars) {
                    char[] decoded = new char[TableDecodeState.length = charInput.length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        decoded[TableDecodeState.index] = (char) (table[charInput[TableDecodeState.length - 1 - TableDecodeState.index] - offset] - shift);
                        TableDecodeState.index++;
                    }
                    return new String(decoded);
                }
                // Reached only when both flags are clear, and codes must then be non-null.
                char[] decoded = new char[TableDecodeState.length = codes.length];
                TableDecodeState.index = 0;
                while (TableDecodeState.index < TableDecodeState.length) {
                    decoded[TableDecodeState.index] = (char) (table[codes[TableDecodeState.length - 1 - TableDecodeState.index] - offset] - shift);
                    TableDecodeState.index++;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable thrown) {
            // The checked UnsupportedEncodingException and any runtime failure leave unchanged
            // through rethrow, not wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so the original throwable escapes without being declared. Returning
     * RuntimeException lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
