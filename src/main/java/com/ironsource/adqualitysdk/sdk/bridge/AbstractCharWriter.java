/*
 * Supplies indentation for statements that render themselves as text. Each writer stores a nesting
 * depth. appendIndent appends one indent unit per level, and appendOuterIndent appends one level
 * fewer. The unit string is rebuilt by decode on every append: decode maps encoded units through a
 * static char table, reading them in reverse, while holding the shared TableCipherState lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.nio.charset.StandardCharsets;

public abstract class AbstractCharWriter extends Statement {

    private static boolean useChars = true;
    private static boolean useBytes = true;
    private static int charShift = 69;
    private static char[] charTable = new char[]{
        'e'
    };

    /**
     * Number of indent units for this statement's own lines; with depth 0 the outer indent loop
     * runs -1 times, which appends nothing.
     */
    private final byte depth;

    public AbstractCharWriter(byte depth) {
        this.depth = depth;
    }

    
    protected final void appendIndent(StringBuilder builder) {
        appendRepeated(builder, depth);
    }

    
    protected final void appendOuterIndent(StringBuilder builder) {
        appendRepeated(builder, depth - 1);
    }

    private static void appendRepeated(StringBuilder builder, int times) {
        for (int i = 0; i < times; i++) {
            // Each pass decodes the same two-unit string again; interning makes every unit the
            // same String instance.
            builder.append(decode(null, 127 - View.MeasureSpec.getMode(0), null, "\u0081\u0081").intern());
        }
    }

    // Maps each encoded unit, read back to front, through the char table.
    private static String decode(String chars, int offset, int[] codes, String bytes) {
        // ISO-8859-1 maps each char to exactly one byte, so the byte array is as long as the input
        // string.
        byte[] n = bytes != null ? bytes.getBytes(StandardCharsets.ISO_8859_1) : (byte[]) null;
        char[] x = chars != null ? chars.toCharArray() : (char[]) null;
        // The loop counters live in static TableCipherState fields, so callers must hold this lock
        // or they would overwrite each other's progress.
        synchronized (TableCipherState.lock) {
            char[] key = charTable;
            int shift = charShift;
            // The byte source is tried first, then the char array, then the int codes; useBytes
            // starts true.
            if (useBytes) {
                char[] nnn = new char[TableCipherState.length = n.length];
                TableCipherState.index = 0;
                while (TableCipherState.index < TableCipherState.length) {
                    // Output slot i reads source slot length-1-i, so the result is reversed: for
                    // two units, out[0] comes from n[1] and out[1] from n[0].
                    nnn[TableCipherState.index] = (char) (key[n[TableCipherState.length - 1 - TableCipherState.index] + offset] - shift);
                    ++TableCipherState.index;
                }
                return new String(nnn);
            } else if (useChars) {
                char[] nnn = new char[TableCipherState.length = x.length];
                TableCipherState.index = 0;
                while (TableCipherState.index < TableCipherState.length) {
                    // Unlike the byte path, the char and int paths subtract offset before indexing
                    // the table.
                    nnn[TableCipherState.index] = (char) (key[x[TableCipherState.length - 1 - TableCipherState.index] - offset] - shift);
                    ++TableCipherState.index;
                }
                return new String(nnn);
            } else {
                char[] nnn = new char[TableCipherState.length = codes.length];
                TableCipherState.index = 0;
                while (TableCipherState.index < TableCipherState.length) {
                    nnn[TableCipherState.index] = (char) (key[codes[TableCipherState.length - 1 - TableCipherState.index] - offset] - shift);
                    ++TableCipherState.index;
                }
                return new String(nnn);
            }
        }
    }
}
