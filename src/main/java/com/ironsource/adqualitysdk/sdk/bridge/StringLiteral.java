package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.ViewConfiguration;

public final class StringLiteral extends ExprNode {
    // Opaque control-flow counters
    private static int flowState = 0;
    private static int flowToggle = 1;
    private static int charOffset = 56;
    private final String value;

    public StringLiteral(String str) {
        this.value = StringUtils2.normalize(str);
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.ExprNode
    public final ExprValue evaluate(CommandCallback callback, CallContext scope) {
        ExprValue result = new ExprValue(scope.getGlobals().lookup(StringUtils2.stripSuffix(this.value,
                decode((ViewConfiguration.getLongPressTimeout() >> 16) + 6, true,
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 152, "\u0013\u0001\f\u0003\uffce\u0013",
                        Color.red(0) + 5).intern())));
        int next = flowToggle + 3;
        flowState = next % 128;
        return result;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.ExprNode
    public final String toString() {
        int next = flowState + 33;
        flowToggle = next % 128;
        String str = this.value;
        if (next % 2 == 0) {
            ((StringLiteral) null).superHashCode();
            throw null;
        }
        int step = flowState + 87;
        flowToggle = step % 128;
        if (step % 2 == 0) {
            int unused = 94 / 0;
        }
        return str;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        int next = flowState + 79;
        flowToggle = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        if (this == obj) {
            int step = flowState + 5;
            flowToggle = step % 128;
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            StringLiteral stringLiteral = (StringLiteral) obj;
            if (this.value != null) {
                return this.value.equals(stringLiteral.value);
            }
            if (stringLiteral.value == null) {
                int step = flowState + 7;
                flowToggle = step % 128;
                int step2 = flowToggle + 31;
                flowState = step2 % 128;
                if (step2 % 2 != 0) {
                    int unused = 40 / 0;
                }
                return true;
            }
            return false;
        }
        int step = flowState + 121;
        flowToggle = step % 128;
        if (step % 2 == 0) {
            int unused = 32 / 0;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int next = flowToggle + 97;
        flowState = next % 128;
        if (this.value == null) {
            return 0;
        }
        int hash = this.value.hashCode();
        int step = flowState + 109;
        flowToggle = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return hash;
    }

    // Decodes an obfuscated string constant.
    private static String decode(int length, boolean reverse, int delta, String source, int rotation) {
        char[] chars = (char[]) (source != null ? source.toCharArray() : source);
        String result;
        synchronized (CharCipherState.lock) {
            char[] out = new char[length];
            CharCipherState.index = 0;
            while (CharCipherState.index < length) {
                CharCipherState.temp = chars[CharCipherState.index];
                out[CharCipherState.index] = (char) (CharCipherState.temp + delta);
                out[CharCipherState.index] -= charOffset;
                CharCipherState.index++;
            }
            if (rotation > 0) {
                CharCipherState.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(out, 0, copy, 0, length);
                System.arraycopy(copy, 0, out, length - CharCipherState.shift, CharCipherState.shift);
                System.arraycopy(copy, CharCipherState.shift, out, 0, length - CharCipherState.shift);
            }
            if (reverse) {
                char[] reversed = new char[length];
                CharCipherState.index = 0;
                while (CharCipherState.index < length) {
                    reversed[CharCipherState.index] = out[length - CharCipherState.index - 1];
                    CharCipherState.index++;
                }
                out = reversed;
            }
            result = new String(out);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
