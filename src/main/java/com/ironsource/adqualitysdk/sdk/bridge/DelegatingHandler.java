/*
 * A statement that wraps an optional expression node. Evaluating it resolves that node, or yields
 * an empty value when there is none. equals and hashCode depend only on the wrapped node. toString
 * appends a decoded suffix to the node's text, or returns a different decoded string when there is
 * no node. decode builds those strings from static tables, holding the ByteCipherState lock while
 * it updates that class's shared counters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DelegatingHandler extends Statement {

    private static short[] shortTable;
    private static int tableOffset = -1760077769;
    private static int lengthOffset = 98;
    private static int charBase = 116114876;
    private static byte[] byteTable = {0};

    /**
     * May be null; evaluate, toString, equals and hashCode each check for that case.
     */
    private final ExprNode delegate;

    public DelegatingHandler(ExprNode delegate) {
        this.delegate = delegate;
    }

    final ExprNode getDelegate() {
        return delegate;
    }

    @Override
    public ExprValue evaluate(CommandCallback callback, CallContext context) {
        if (delegate == null) {
            // A missing delegate yields a value holding null instead of failing.
            return new ExprValue(null);
        }
        return delegate.resolve(callback, context);
    }

    @Override
    public String toString() {
        if (delegate != null) {
            // Every argument to decode comes from a platform call or an empty-string lookup rather
            // than a literal.
            return new StringBuilder().append(delegate).append(decode((short) View.MeasureSpec.getSize(0), Color.alpha(0) - 116114817, -97 - TextUtils.getOffsetAfter("", 0), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1760077769, (byte) (TextUtils.indexOf("", '0', 0) + 48)).intern()).toString();
        }
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // The first argument depends on the sign of elapsed CPU time.
        return decode((short) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)), TextUtils.lastIndexOf("", '0', 0, 0) - 116114816, -98 - (byte) KeyEvent.getModifierMetaStateMask(), TextUtils.indexOf("", '0', 0, 0) + 1760077770, (byte) (46 - TextUtils.lastIndexOf("", '0', 0, 0))).intern();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DelegatingHandler that = (DelegatingHandler) o;

        if (delegate != null) {
            // Because hashCode also uses only the delegate, two handlers that are equal always
            // hash alike; handlers without a delegate all hash to 0.
            return delegate.equals(that.delegate);
        } else {
            return that.delegate == null;
        }
    }

    @Override
    public int hashCode() {
        if (delegate != null) {
            return delegate.hashCode();
        }
        return 0;
    }

    // Rebuilds a string from the encoded table, each char as a running sum of xor-ed table entries.
    private static String decode(short adjust, int charOffset, int length, int tableIndex, byte xorKey) {
        String str;
        synchronized (ByteCipherState.lock) {
            StringBuilder sb = new StringBuilder();
            // The length argument plus lengthOffset gives the char count. A result of -1 means the
            // count is stored in the table at tableOffset+tableIndex, and reading begins one entry
            // further on.
            int charCount = length + lengthOffset;
            boolean fromTable = charCount == -1;
            if (fromTable) {
                if (byteTable != null) {
                    charCount = (byte) (byteTable[tableOffset + tableIndex] + lengthOffset);
                } else {
                    charCount = (short) (shortTable[tableOffset + tableIndex] + lengthOffset);
                }
            }
            // A count of zero or less returns an empty string.
            if (charCount > 0) {
                // pos starts at the last table entry for this string and moves backwards one entry
                // per char.
                ByteCipherState.pos = tableIndex + charCount - 2 + tableOffset + (fromTable ? 1 : 0);
                ByteCipherState.xorKey = xorKey;
                // Only the first char is fixed directly. Each later char is the previous char plus
                // ((entry+adjust) ^ xorKey), cut to 16 bits; for example, a previous char of 97
                // and a term of 1 give 98.
                ByteCipherState.current = (char) (charOffset + charBase);
                sb.append(ByteCipherState.current);
                ByteCipherState.previous = ByteCipherState.current;
                ByteCipherState.index = 1;
                while (ByteCipherState.index < charCount) {
                    // A non-null byteTable selects byte entries; otherwise entries come from
                    // shortTable.
                    if (byteTable != null) {
                        byte b = byteTable[ByteCipherState.pos--];
                        ByteCipherState.current = (char) (ByteCipherState.previous + ((byte) (b + adjust) ^ ByteCipherState.xorKey));
                    } else {
                        short entry = shortTable[ByteCipherState.pos--];
                        ByteCipherState.current = (char) (ByteCipherState.previous + ((short) (entry + adjust) ^ ByteCipherState.xorKey));
                    }
                    sb.append(ByteCipherState.current);
                    ByteCipherState.previous = ByteCipherState.current;
                    ByteCipherState.index++;
                }
            }
            str = sb.toString();
        }
        return str;
    }

}
