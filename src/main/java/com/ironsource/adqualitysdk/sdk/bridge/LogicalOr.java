package com.ironsource.adqualitysdk.sdk.bridge;

public final class LogicalOr extends BinaryExpression {
    private static int sCounter = 0;
    private static int sIndex = 1;
    private static char[] sTable = {'N', 156};

    public LogicalOr(ExprNode left, ExprNode right) {
        super(left, right);
    }

    // Yields the left operand when it is truthy, otherwise the right one.
    @Override
    public final ExprValue evaluate(CommandCallback context, CallContext callerContext) {
        ExprValue exprValue;
        int i2 = 2 % 2;
        int j2 = sCounter + 75;
        sIndex = j2 % 128;
        if (j2 % 2 == 0) {
            exprValue = getLeft().resolve(context, callerContext);
            boolean zAsBoolean = exprValue.asBoolean();
            int length = 34 / 0;
            if (!zAsBoolean) {
                return getRight().resolve(context, callerContext);
            }
        } else {
            exprValue = getLeft().resolve(context, callerContext);
            if (!exprValue.asBoolean()) {
                return getRight().resolve(context, callerContext);
            }
        }
        int length2 = sCounter + 73;
        sIndex = length2 % 128;
        int i4 = length2 % 2;
        return exprValue;
    }

    @Override
    public final String getLabel() {
        int i2 = 2 % 2;
        int k2 = sIndex + 59;
        sCounter = k2 % 128;
        int i3 = k2 % 2;
        String strDecodeString = decodeString("\u0000\u0000", new int[]{0, 2, ' ', 2}, false);
        String strIntern = strDecodeString.intern();
        int length = sIndex + 125;
        sCounter = length % 128;
        int i4 = length % 2;
        return strIntern;
    }

    // Decodes an obfuscated string constant from the lookup table.
    private static String decodeString(String str, int[] iArr, boolean z2) {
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
            if (i5 > 0) {
                char[] cArr4 = new char[i3];
                System.arraycopy(cArr2, 0, cArr4, 0, i3);
                System.arraycopy(cArr4, 0, cArr2, i3 - i5, i5);
                System.arraycopy(cArr4, i5, cArr2, 0, i3 - i5);
            }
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

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
