package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.ViewConfiguration;

import com.my.target.common.MyTargetManager;

public final class MyTargetSdkInfo extends AdUnitInfo {
    // Control-flow counters
    private static int flowCounter = 0;
    private static int flowToggle = 1;
    private static char gridSize = '\u0004';
    private static char[] charTable = {};

    @Override
    public final String getName() {
        int i = 2 % 2;
        int i2 = flowCounter + 125;
        flowToggle = i2 % 128;
        int i3 = i2 % 2;
        String s = decode(36 + (ViewConfiguration.getTapTimeout() >> 16), "", (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 39)).intern();
        int i4 = flowToggle + 89;
        flowCounter = i4 % 128;
        if (i4 % 2 == 0) {
            return s;
        }
        super.hashCode();
        throw null;
    }

    @Override
    public final Class getSdkClass() {
        int i = 2 % 2;
        int i2 = flowCounter + 1;
        flowToggle = i2 % 128;
        Class<MyTargetManager> c = MyTargetManager.class;
        if (i2 % 2 == 0) {
            int i3 = 25 / 0;
        }
        return c;
    }

    @Override
    public final AdapterBase createAdapter() {
        int i = 2 % 2;
        MyTargetBridge bridge = new MyTargetBridge(getAdapterName());
        int i2 = flowToggle + 121;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        return bridge;
    }

    @Override
    public final String getAdapterName() {
        int i = 2 % 2;
        byte b2;
        int length;
        int i2 = flowToggle + 99;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            length = (ViewConfiguration.getMaximumDrawingCacheSize() % 124) + 37;
            b2 = (byte) (Color.argb(1, 1, 0, 1) + 73);
        } else {
            length = 8 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            b2 = (byte) (41 - Color.argb(0, 0, 0, 0));
        }
        String s = decode(length, "", b2).intern();
        int i3 = flowToggle + 59;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        return s;
    }

    // Decodes an embedded string with a pairwise grid substitution.
    private static String decode(int i, String str, byte b2) {
        char[] charArray = str != null ? str.toCharArray() : null;
        synchronized (PairDecodeState.lock) {
            char[] cArr = charTable;
            char c2 = gridSize;
            char[] cArr2 = new char[i];
            int i2 = i % 2;
            int i3 = i - i2;
            if (i2 != 0) {
                cArr2[i3] = (char) (charArray[i3] - b2);
            }
            if (i3 > 1) {
                PairDecodeState.index = 0;
                while (PairDecodeState.index < i3) {
                    PairDecodeState.first = charArray[PairDecodeState.index];
                    PairDecodeState.second = charArray[PairDecodeState.index + 1];
                    if (PairDecodeState.first == PairDecodeState.second) {
                        cArr2[PairDecodeState.index] = (char) (PairDecodeState.first - b2);
                        cArr2[PairDecodeState.index + 1] = (char) (PairDecodeState.second - b2);
                    } else {
                        PairDecodeState.firstRow = PairDecodeState.first / c2;
                        PairDecodeState.firstCol = PairDecodeState.first % c2;
                        PairDecodeState.secondRow = PairDecodeState.second / c2;
                        PairDecodeState.secondCol = PairDecodeState.second % c2;
                        if (PairDecodeState.firstCol == PairDecodeState.secondCol) {
                            PairDecodeState.firstRow = (PairDecodeState.firstRow + c2 - 1) % c2;
                            PairDecodeState.secondRow = (PairDecodeState.secondRow + c2 - 1) % c2;
                            int i4 = (PairDecodeState.firstRow * c2) + PairDecodeState.firstCol;
                            int i5 = (PairDecodeState.secondRow * c2) + PairDecodeState.secondCol;
                            cArr2[PairDecodeState.index] = cArr[i4];
                            cArr2[PairDecodeState.index + 1] = cArr[i5];
                        } else if (PairDecodeState.firstRow == PairDecodeState.secondRow) {
                            PairDecodeState.firstCol = (PairDecodeState.firstCol + c2 - 1) % c2;
                            PairDecodeState.secondCol = (PairDecodeState.secondCol + c2 - 1) % c2;
                            int i6 = (PairDecodeState.firstRow * c2) + PairDecodeState.firstCol;
                            int i7 = (PairDecodeState.secondRow * c2) + PairDecodeState.secondCol;
                            cArr2[PairDecodeState.index] = cArr[i6];
                            cArr2[PairDecodeState.index + 1] = cArr[i7];
                        } else {
                            int i8 = (PairDecodeState.firstRow * c2) + PairDecodeState.secondCol;
                            int i9 = (PairDecodeState.secondRow * c2) + PairDecodeState.firstCol;
                            cArr2[PairDecodeState.index] = cArr[i8];
                            cArr2[PairDecodeState.index + 1] = cArr[i9];
                        }
                    }
                    PairDecodeState.index += 2;
                }
            }
            return new String(cArr2);
        }
    }
}
