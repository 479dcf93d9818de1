/*
 * Carries the result of evaluating an expression: a value of any type plus break, continue and
 * return flags that evaluation code sets and tests. getValue hands back the raw value, while
 * asBoolean and asNumber read it by its runtime type. The mark and set methods return this, so a
 * result can be flagged within one expression. toString prints non-strings by concatenation and
 * wraps strings in a delimiter that decodeText produces from charTable and the other static
 * fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.nio.charset.StandardCharsets;

public final class ExprValue {
    // Only used for parity checks: evenCounter always stays even, oddCounter always stays odd.
    private static int evenCounter = 0;
    private static int oddCounter = 1;
    private static boolean charMode = true;
    private static boolean byteMode = true;
    private static int charOffset = 202;
    private static char[] charTable = {236};

    /**
     * All three flags start false. markBreak and markContinue can only raise theirs, while
     * setReturn can set or clear returning.
     */
    private boolean breaking;
    private boolean continuing;
    private boolean returning;
    private Object value;

    public ExprValue(final Object value) {
        this.value = value;
    }

    public final Object getValue() {
        oddCounter = (evenCounter + 1) % 128;
        final Object result = this.value;
        oddCounter = (evenCounter + 11) % 128;
        return result;
    }

    /**
     * Truthiness by type: a Boolean is used as stored; an Integer, Long or Double is true unless
     * zero; a String is true unless TextUtils.isEmpty; any other non-null object is true. So 0L is
     * false and a List is true.
     */
    public final boolean asBoolean() {
        final int step = oddCounter + 49;
        evenCounter = step % 128;
        if (step % 2 != 0) {
            int fail = 1 / 0;
        }
        if (this.value == null) {
            final int next = evenCounter + 13;
            oddCounter = next % 128;
            return next % 2 == 0;
        }
        if (this.value instanceof Boolean) {
            return (Boolean) this.value;
        }
        if (this.value instanceof Integer) {
            if (((Integer) this.value) != 0) {
                return true;
            }

            return false;
        }
        if (this.value instanceof Long) {
            evenCounter = (oddCounter + 125) % 128;
            return ((Long) this.value) != 0L;
        }
        // Compares with the != operator after unboxing, so -0.0 counts as false and NaN as true.
        if (this.value instanceof Double) {
            if (((Double) this.value) != 0) {
                oddCounter = (evenCounter + 21) % 128;
                return true;
            }

            return false;
        }
        // Non-empty strings fall through to the final return true.
        if (this.value instanceof String) {
            if (TextUtils.isEmpty((String) this.value)) {
                return false;
            }
            oddCounter = (evenCounter + 105) % 128;
            evenCounter = (oddCounter + 109) % 128;
        }

        return true;
    }

    /**
     * Returns the stored box without conversion, so callers must test its runtime type. A numeric
     * String such as "5", a Boolean, a Float or a null value all give null.
     */
    public final Number asNumber() {
        final int step = evenCounter + 51;
        oddCounter = step % 128;
        if (step % 2 == 0) {
            int fail = 26 / 0;
        }
        if (this.value instanceof Integer) {
            final Integer number = (Integer) this.value;
            final int next = evenCounter + 11;
            oddCounter = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return number;
        }

        if (this.value instanceof Long) {
            return (Long) this.value;
        }
        if (this.value instanceof Double) {
            return (Double) this.value;
        }
        return null;
    }

    public final boolean isReturn() {
        final int step = evenCounter + 63;
        oddCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return this.returning;
    }

    /**
     * Returns this so that the flag setters can be chained, e.g. value.setReturn(true).markBreak().
     */
    public final ExprValue setReturn(final boolean returning) {
        int step = evenCounter + 115;
        oddCounter = step % 128;
        this.returning = returning;
        if (step % 2 == 0) {
            int fail = 28 / 0;
        }

        step = evenCounter + 115;
        oddCounter = step % 128;
        if (step % 2 == 0) {
            int fail = 99 / 0;
        }

        return this;
    }

    public final boolean isBreak() {
        int step = oddCounter + 25;
        evenCounter = step % 128;
        final boolean result = this.breaking;
        step = oddCounter + 15;
        evenCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return result;
    }

    public final ExprValue markBreak() {
        oddCounter = (evenCounter + 71) % 128;
        this.breaking = true;
        final int step = evenCounter + 99;
        oddCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return this;
    }

    public final boolean isContinue() {
        oddCounter = (evenCounter + 59) % 128;
        final boolean result = this.continuing;
        oddCounter = (evenCounter + 121) % 128;
        return result;
    }

    public final ExprValue markContinue() {
        evenCounter = (oddCounter + 113) % 128;
        this.continuing = true;
        evenCounter = (oddCounter + 9) % 128;
        return this;
    }

    @Override
    public final String toString() {
        final int step = oddCounter + 1;
        evenCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        // Non-strings go through string concatenation, so a null value prints as "null" and a
        // Boolean as "true" or "false".
        if (!(this.value instanceof String)) {
            return "" + this.value;
        }

        // Both decodeText calls pass only the byte string, with a shift computed from platform
        // calls at runtime. The byte path reads it while byteMode is true.
        final String text = ExprValue.decodeText(null, (ViewConfiguration.getScrollBarSize() >> 8) + 127, null, "\u0081").intern()
                + this.value
                + ExprValue.decodeText(null, ExpandableListView.getPackedPositionChild(0L) + 128, null, "\u0081").intern();
        oddCounter = (evenCounter + 109) % 128;
        return text;
    }

    // Decodes an obfuscated string constant by looking each code up in charTable, last code first.
    private static String decodeText(String encodedChars, int shift, int[] encodedInts, String encodedBytes) {
        final byte[] bytes = encodedBytes != null ? encodedBytes.getBytes(StandardCharsets.ISO_8859_1) : null;
        final char[] chars = encodedChars != null ? encodedChars.toCharArray() : null;
        // DecodeState3 holds the shared index and length, so the whole decode runs under its lock.
        // Without it, concurrent calls would overwrite each other's counters.
        synchronized (DecodeState3.lock) {
            final char[] table = charTable;
            // Each output char is charTable[code adjusted by shift] minus charOffset, and every
            // computed index must land inside charTable.
            final int offset = charOffset;

            if (byteMode) {
                DecodeState3.length = bytes.length;
                final char[] decoded = new char[DecodeState3.length];
                DecodeState3.index = 0;
                // Reads the input back to front. For bytes b0 and b1, decoded[0] = table[b1 +
                // shift] - offset and decoded[1] = table[b0 + shift] - offset. ISO-8859-1 bytes
                // are signed, so chars above 0x7F arrive as negative codes and rely on shift to
                // reach a valid index.
                while (DecodeState3.index < DecodeState3.length) {
                    decoded[DecodeState3.index] = (char) (table[bytes[DecodeState3.length - 1 - DecodeState3.index] + shift] - offset);
                    ++DecodeState3.index;
                }
                return new String(decoded);
            }
            if (charMode) {
                DecodeState3.length = chars.length;
                final char[] decoded = new char[DecodeState3.length];
                DecodeState3.index = 0;
                while (DecodeState3.index < DecodeState3.length) {
                    // Char and int modes subtract shift from the code instead of adding it, but
                    // read back to front the same way.
                    decoded[DecodeState3.index] = (char) (table[chars[DecodeState3.length - 1 - DecodeState3.index] - shift] - offset);
                    ++DecodeState3.index;
                }
                return new String(decoded);
            }

            DecodeState3.length = encodedInts.length;
            final char[] decoded = new char[DecodeState3.length];
            DecodeState3.index = 0;
            while (DecodeState3.index < DecodeState3.length) {
                decoded[DecodeState3.index] = (char) (table[encodedInts[DecodeState3.length - 1 - DecodeState3.index] - shift] - offset);
                ++DecodeState3.index;
            }

            return new String(decoded);
        }
    }

}
