/*
 * Logical AND node: evaluates the left operand as a boolean and resolves the right one only when
 * the left is true, wrapping the result in a new ExprValue. Its label comes from decodeString,
 * which reverses a 16-round block routine over pairs of chars using four fixed key chars. The
 * static counter3 and stepBase fields are shared across calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class LogicalAnd extends BinaryExpression
{
    public LogicalAnd(final ExprNode left, final ExprNode right) {
        super(left, right);
    }

    @Override
    public final ExprValue evaluate(final CommandCallback commandCallback, final CallContext callContext) {
        // Java's && short-circuits, so when the left is false the right operand is never resolved
        // and none of its side effects on the callback run.
        return new ExprValue(this.getLeft().resolve(commandCallback, callContext).asBoolean() && this.getRight().resolve(commandCallback, callContext).asBoolean());
    }

    @Override
    public final String getLabel() {
        final int n = LogicalAnd.stepBase + 111;
        LogicalAnd.counter3 = n % 128;
        int n2;
        if (n % 2 != 0) {
            n2 = 4 / (ViewConfiguration.getMaximumFlingVelocity() - 101);
        }
        else {
            n2 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2;
        }
        // The second argument sets how many decoded chars are kept.
        return decodeString("\u03f3\ua437", n2).intern();
    }
    private static int counter3 = 0;
    private static int stepBase = 1;
    private static char cipherKeyA = '\u505a';
    private static char cipherKeyB = '\u3655';
    private static char cipherKeyC = '\ua6df';
    private static char cipherKeyD = '\ufe95';

    // Decodes an obfuscated string constant, two characters at a time.
    private static String decodeString(final String s, final int n) {
        char[] charArray;
        if (s != null) {
            charArray = s.toCharArray();
        }
        else {
            charArray = null;
        }
        synchronized (TeaBlockState.lock) {
            // The input length must be even, because each step reads the char at index + 1.
            final char[] decoded = new char[charArray.length];
            TeaBlockState.index = 0;
            final char[] pair = new char[2];
            while (TeaBlockState.index < charArray.length) {
                pair[0] = charArray[TeaBlockState.index];
                pair[1] = charArray[TeaBlockState.index + 1];
                // sum starts at 58224 and drops by 40503 each round, giving 17721 after the first
                // round. Compound assignment to char wraps every pair update to 16 bits.
                int sum = 58224;
                for (int i = 0; i < 16; ++i) {
                    // Each round first updates the second char from the first using keys A and C,
                    // then updates the first char from the new second using keys D and B.
                    pair[1] -= pair[0] + sum ^ (pair[0] << 4) + LogicalAnd.cipherKeyA ^ (pair[0] >>> 5) + LogicalAnd.cipherKeyC;
                    pair[0] -= pair[1] + sum ^ (pair[1] << 4) + LogicalAnd.cipherKeyD ^ (pair[1] >>> 5) + LogicalAnd.cipherKeyB;
                    sum -= 40503;
                }
                decoded[TeaBlockState.index] = pair[0];
                decoded[TeaBlockState.index + 1] = pair[1];
                TeaBlockState.index += 2;
            }
            // Only the first n decoded chars are returned, so n must not exceed the input length.
            return new String(decoded, 0, n);
        }
    }
}
