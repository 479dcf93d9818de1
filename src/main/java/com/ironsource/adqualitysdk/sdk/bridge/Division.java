/*
 * Division node: divides two numbers in the widest operand type and supplies its operator label
 * from a decoded string. The static counter and stepBase fields are shared across calls and
 * updated modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class Division extends ArithmeticOperator
{
    public Division(final ExprNode left, final ExprNode right) {
        super(left, right);
    }

    @Override
    public final Number calculate(final Number number, final Number n) {
        final int n2 = Division.stepBase + 63;
        Division.counter = n2 % 128;
        if (!(number instanceof Double) && !(n instanceof Double)) {
            if (number instanceof Long) {
                return number.longValue() / n.longValue();
            }
            if (n instanceof Long) {
                return number.longValue() / n.longValue();
            }
            final Integer n4 = number.intValue() / n.intValue();
            Division.counter = (Division.stepBase + 47) % 128;
            return n4;
        }
        final Double d = number.doubleValue() / n.doubleValue();
        final int n3 = Division.counter + 33;
        Division.stepBase = n3 % 128;
        if (n3 % 2 == 0) {
            final int n5 = 67 / 0;
        }
        return d;
    }

    @Override
    public final String getLabel() {
        Division.counter = (Division.stepBase + 125) % 128;
        final String intern = decodeString("\uff80\uffaf\u71da\u14d5\ufc6e", TextUtils.indexOf("", "") + 1).intern();
        Division.stepBase = (Division.counter + 55) % 128;
        return intern;
    }
    private static int counter = 0;
    private static int stepBase = 1;
    private static long key = -5454280642948135403L;

    // Decodes an obfuscated string constant.
    private static String decodeString(final String s, final int n) {
        char[] charArray;
        if (s != null) {
            charArray = s.toCharArray();
        }
        else {
            charArray = null;
        }
        // DecodeKeys keeps index and offset in static fields, so the lock keeps concurrent decodes
        // apart.
        synchronized (DecodeKeys.lock) {
            final char[] decode = DecodeKeys.decode(Division.key, charArray, n);
            DecodeKeys.index = 4;
            while (DecodeKeys.index < decode.length) {
                DecodeKeys.offset = DecodeKeys.index - 4;
                // Each char after the first four is XORed with one of those four and with offset
                // times key. The first four chars are then dropped from the result.
                decode[DecodeKeys.index] = (char)(decode[DecodeKeys.index] ^ decode[DecodeKeys.index % 4] ^ DecodeKeys.offset * Division.key);
                ++DecodeKeys.index;
            }
            return new String(decode, 4, decode.length - 4);
        }
    }
}
