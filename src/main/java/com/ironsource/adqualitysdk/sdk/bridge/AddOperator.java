package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.text.TextUtils;

public final class AddOperator extends BinaryExpression {
    private static int sCounter = 0;
    private static int sSlot = 1;
    private static int sOffset = 23;

    public AddOperator(ExprNode left, ExprNode right) {
        super(left, right);
    }

    @Override
    public final ExprValue evaluate(CommandCallback context, CallContext callerContext) {
        int i2 = 2 % 2;
        int j2 = sSlot + 97;
        sCounter = j2 % 128;
        int i3 = j2 % 2;
        ExprValue exprValue = getLeft().resolve(context, callerContext);
        ExprValue exprValue2 = getRight().resolve(context, callerContext);
        if (!(exprValue.getValue() instanceof String)) {
            int i4 = sSlot + 89;
            sCounter = i4 % 128;
            boolean rightIsString;
            if (i4 % 2 != 0) {
                rightIsString = exprValue2.getValue() instanceof String;
                int i5 = 57 / 0;
            } else {
                rightIsString = exprValue2.getValue() instanceof String;
            }
            if (!rightIsString) {
                Number number = exprValue.asNumber();
                Number number2 = exprValue2.asNumber();
                if ((number instanceof Double) || (number2 instanceof Double)) {
                    ExprValue exprValue3 = new ExprValue(number.doubleValue() + number2.doubleValue());
                    int i7 = sSlot + 97;
                    sCounter = i7 % 128;
                    int i8 = i7 % 2;
                    return exprValue3;
                }
                if (!(number instanceof Long)) {
                    int length2 = sSlot + 103;
                    sCounter = length2 % 128;
                    if (length2 % 2 != 0) {
                        throw null;
                    }
                    if (!(number2 instanceof Long)) {
                        return new ExprValue(number.intValue() + number2.intValue());
                    }
                }
                return new ExprValue(number.longValue() + number2.longValue());
            }
        }
        return new ExprValue("" + exprValue.getValue() + exprValue2.getValue());
    }

    @Override
    public final String getLabel() {
        int i2 = 2 % 2;
        int k2 = sSlot + 23;
        sCounter = k2 % 128;
        int i3 = k2 % 2;
        int process = (android.os.Process.myPid() >> 22) + 1;
        float length = PointF.length(0.0f, 0.0f);
        String strIntern = decodeString(process, true, (length > 0.0f ? 1 : length == 0.0f ? 0 : -1) + 66, "\u0000",
                TextUtils.indexOf("", "", 0) + 1).intern();
        int length2 = sSlot + 51;
        sCounter = length2 % 128;
        int i4 = length2 % 2;
        return strIntern;
    }

    // Decodes an obfuscated string constant by shifting, rotating and optionally reversing it.
    private static String decodeString(int i2, boolean z2, int i3, String str, int i4) {
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        Object obj = ShiftDecryptor.lock;
        synchronized (obj) {
            char[] cArr = new char[i2];
            ShiftDecryptor.index = 0;
            while (ShiftDecryptor.index < i2) {
                ShiftDecryptor.value = charArray[ShiftDecryptor.index];
                cArr[ShiftDecryptor.index] = (char) (ShiftDecryptor.value + i3);
                cArr[ShiftDecryptor.index] = (char) (cArr[ShiftDecryptor.index] - sOffset);
                ShiftDecryptor.index++;
            }
            if (i4 > 0) {
                ShiftDecryptor.rot = i4;
                char[] cArr2 = new char[i2];
                System.arraycopy(cArr, 0, cArr2, 0, i2);
                System.arraycopy(cArr2, 0, cArr, i2 - ShiftDecryptor.rot, ShiftDecryptor.rot);
                System.arraycopy(cArr2, ShiftDecryptor.rot, cArr, 0, i2 - ShiftDecryptor.rot);
            }
            if (z2) {
                char[] cArr3 = new char[i2];
                ShiftDecryptor.index = 0;
                while (ShiftDecryptor.index < i2) {
                    int length = i2 - ShiftDecryptor.index;
                    cArr3[ShiftDecryptor.index] = cArr[length - 1];
                    ShiftDecryptor.index++;
                }
                cArr = cArr3;
            }
            return new String(cArr);
        }
    }
}
