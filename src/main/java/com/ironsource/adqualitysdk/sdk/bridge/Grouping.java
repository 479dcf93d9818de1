/*
 * Grouping node: evaluation passes straight through to its single operand, while toString wraps
 * the operand's text in a decoded prefix and suffix. Equality and hashing depend only on the
 * operand, so two groupings around equal operands compare equal. The static state and stepBase
 * fields are shared by all instances and updated modulo 128 on most calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.View;

public final class Grouping extends ExprNode
{
    private final ExprNode operand;

    public Grouping(final ExprNode operand) {
        this.operand = operand;
    }

    @Override
    public final ExprValue evaluate(final CommandCallback commandCallback, final CallContext callContext) {
        Grouping.state = (Grouping.stepBase + 19) % 128;
        // The operand is resolved with the same callback and context and its value is returned
        // unchanged, so a group's value is exactly its operand's value.
        final ExprValue value = this.operand.resolve(commandCallback, callContext);
        Grouping.state = (Grouping.stepBase + 23) % 128;
        return value;
    }

    @Override
    public final String toString() {
        // Color.green(0) and View.resolveSizeAndState(0, 0, 0) both give 0, so both decode calls
        // receive n = 0.
        final String s = String.valueOf(decodeString("\u30be\u3096\u983e\u8d2b\u22c8", Color.green(0)).intern()) + this.operand + decodeString("\u0aa3\u0a8a\u7660\ubc0c\uf541", View.resolveSizeAndState(0, 0, 0)).intern();
        Grouping.state = (Grouping.stepBase + 95) % 128;
        return s;
    }

    @Override
    public final boolean equals(final Object o) {
        final int n = Grouping.stepBase + 73;
        Grouping.state = n % 128;
        if (n % 2 != 0) {
            final int n2 = 23 / 0;
        }
        if (this == o) {
            return true;
        }
        // This is an exact class check. A null operand equals only another grouping whose operand
        // is also null.
        if (o != null && this.getClass() == o.getClass()) {
            final Grouping grouping = (Grouping)o;
            if (this.operand != null) {
                return this.operand.equals(grouping.operand);
            }
            if (grouping.operand != null) {
                final int n2 = Grouping.stepBase + 111;
                Grouping.state = n2 % 128;
                if (n2 % 2 == 0) {
                    return false;
                }
                throw new NullPointerException();
            }
            final int n2 = Grouping.stepBase + 21;
            Grouping.state = n2 % 128;
            return n2 % 2 == 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is the operand's own hash, or 0 when the operand is null, which keeps hashCode
        // consistent with equals.
        if (this.operand != null) {
            final int hashCode = this.operand.hashCode();
            Grouping.state = (Grouping.stepBase + 95) % 128;
            return hashCode;
        }
        Grouping.stepBase = (Grouping.state + 85) % 128;
        return 0;
    }
    private static int state = 0;
    private static int stepBase = 1;
    private static long key = 7057107540311525502L;

    // Decodes an obfuscated string constant.
    private static String decodeString(final String s, final int n) {
        char[] charArray;
        if (s != null) {
            charArray = s.toCharArray();
        }
        else {
            charArray = null;
        }
        // The lock serialises every decode that uses the shared DecodeKeys index and offset.
        synchronized (DecodeKeys.lock) {
            final char[] decode = DecodeKeys.decode(Grouping.key, charArray, n);
            DecodeKeys.index = 4;
            while (DecodeKeys.index < decode.length) {
                DecodeKeys.offset = DecodeKeys.index - 4;
                // Chars from index 4 onward are unmixed against index % 4 and offset * key, where
                // offset counts from 0 at the first kept char.
                decode[DecodeKeys.index] = (char)(decode[DecodeKeys.index] ^ decode[DecodeKeys.index % 4] ^ DecodeKeys.offset * Grouping.key);
                ++DecodeKeys.index;
            }
            return new String(decode, 4, decode.length - 4);
        }
    }
}
