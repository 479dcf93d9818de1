/*
 * Logical negation node: evaluate resolves its single operand, converts the result with asBoolean
 * and returns the opposite in a new ExprValue. toString puts a one-char label from decodeString in
 * front of the operand's own text. decodeString reads the class's sTable and keeps its working
 * index in DecodeState while holding that class's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class NotOperator extends ExprNode {
    private static int sCounter = 0;
    private static int sIndex = 1;
    private static char[] sTable = {'Y'};
    /**
     * The negated sub-expression; it is set once in the constructor and resolved again on every
     * evaluate call.
     */
    private final ExprNode operand;

    public NotOperator(ExprNode operand) {
        this.operand = operand;
    }

    @Override
    public final ExprValue evaluate(CommandCallback context, CallContext callerContext) {
        return new ExprValue(!this.operand.resolve(context, callerContext).asBoolean());
    }

    @Override
    public final String toString() {
        int k2 = 2 % 2;
        // Passing null as the input string skips the byte-driven step; the array gives table start
        // 0, length 1, subtract amount '8' and rotation 1.
        String str = decodeString(null, new int[]{0, 1, '8', 1}, true).intern() + this.operand;
        int j2 = sCounter + 49;
        sIndex = j2 % 128;
        if (j2 % 2 == 0) {
            int i2 = 21 / 0;
            return str;
        }
        return str;
    }

    // Decodes an obfuscated string constant from the lookup table.
    private static String decodeString(String str, int[] iArr, boolean z2) {
        // The input string is optional; when it is null, the table chars are used without the
        // byte-driven step.
        byte[] bytes = null;
        if (str != null) {
            try {
                bytes = str.getBytes("ISO-8859-1");
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }
        Object obj = DecodeState.lock;
        synchronized (obj) {
            // iArr holds start offset, length, subtract amount and rotation, in that order; start
            // plus length must stay within sTable.
            int i2 = iArr[0];
            int i3 = iArr[1];
            int i4 = iArr[2];
            int i5 = iArr[3];
            char[] cArr = sTable;
            char[] cArr2 = new char[i3];
            System.arraycopy(cArr, i2, cArr2, 0, i3);
            if (bytes != null) {
                char[] cArr3 = new char[i3];
                DecodeState.index = 0;
                char c2 = 0;
                while (DecodeState.index < i3) {
                    // Each output char is twice the table char, plus one when the input byte is 1,
                    // minus the previous output char. For example, table char 10 and byte 1 after
                    // a previous output of 15 gives 20 + 1 - 15 = 6.
                    if (bytes[DecodeState.index] == 1) {
                        cArr3[DecodeState.index] = (char) (((cArr2[DecodeState.index] << 1) + 1) - c2);
                    } else {
                        cArr3[DecodeState.index] = (char) ((cArr2[DecodeState.index] << 1) - c2);
                    }
                    c2 = cArr3[DecodeState.index];
                    DecodeState.index++;
                }
                cArr2 = cArr3;
            }
            // Rotates left by i5: the first i5 chars move to the end, so "abc" with i5 = 1 becomes
            // "bca".
            if (i5 > 0) {
                char[] cArr4 = new char[i3];
                System.arraycopy(cArr2, 0, cArr4, 0, i3);
                System.arraycopy(cArr4, 0, cArr2, i3 - i5, i5);
                System.arraycopy(cArr4, i5, cArr2, 0, i3 - i5);
            }
            // Reverses the whole buffer, so the last char comes first.
            if (z2) {
                char[] cArr5 = new char[i3];
                DecodeState.index = 0;
                while (DecodeState.index < i3) {
                    int i6 = i3 - DecodeState.index;
                    cArr5[DecodeState.index] = cArr2[i6 - 1];
                    DecodeState.index++;
                }
                cArr2 = cArr5;
            }
            if (i4 > 0) {
                DecodeState.index = 0;
                while (DecodeState.index < i3) {
                    cArr2[DecodeState.index] = (char) (cArr2[DecodeState.index] - iArr[2]);
                    DecodeState.index++;
                }
            }
            return new String(cArr2);
        }
    }

    /**
     * Throws any Throwable, checked or not, without declaring it, because the generic cast is
     * erased. The RuntimeException return type lets callers write throw rethrow(th).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
