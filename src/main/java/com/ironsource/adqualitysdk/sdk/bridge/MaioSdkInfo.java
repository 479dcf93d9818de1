package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import jp.maio.sdk.android.MaioAds;

public final class MaioSdkInfo extends AdUnitInfo {
    // Control-flow counters
    private static int flowCounter = 0;
    private static int flowToggle = 1;
    private static char gridSize = '\u0004';
    private static char[] charTable = {};

    @Override
    public final String getName() {
        int i = 2 % 2;
        int i2 = flowToggle + 49;
        flowCounter = i2 % 128;
        byte b2;
        int length;
        if (i2 % 2 != 0) {
            length = View.MeasureSpec.makeMeasureSpec(1, 0) + 89;
            b2 = (byte) (TextUtils.indexOf("", "", 0, 1) * 22);
        } else {
            length = View.MeasureSpec.makeMeasureSpec(0, 0) + 27;
            b2 = (byte) (52 - TextUtils.indexOf("", "", 0, 0));
        }
        String s = decode(length, "", b2).intern();
        int i3 = flowToggle + 115;
        flowCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 83 / 0;
        }
        return s;
    }

    @Override
    public final Class getSdkClass() {
        int i = 2 % 2;
        int i2 = flowCounter + 99;
        flowToggle = i2 % 128;
        int i3 = i2 % 2;
        Class<MaioAds> c = MaioAds.class;
        int i4 = flowToggle + 1;
        flowCounter = i4 % 128;
        int i5 = i4 % 2;
        return c;
    }

    @Override
    public final AdapterBase createAdapter() {
        int i = 2 % 2;
        MaioBridge bridge = new MaioBridge(getAdapterName());
        int i2 = flowToggle + 29;
        flowCounter = i2 % 128;
        if (i2 % 2 == 0) {
            return bridge;
        }
        throw null;
    }

    @Override
    public final String getAdapterName() {
        int i = 2 % 2;
        int i2 = flowToggle + 73;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        int length = Color.alpha(0) + 4;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        String s = decode(length, "", (byte) (7 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))).intern();
        int i4 = flowCounter + 71;
        flowToggle = i4 % 128;
        if (!(i4 % 2 == 0)) {
            return s;
        }
        super.hashCode();
        throw null;
    }

    // Decodes an embedded string with a pairwise grid substitution.
    private static String decode(int i, String str, byte b2) {
        char[] charArray = str != null ? str.toCharArray() : null;
        synchronized (PairDecodeState.lock) {
            char[] cArr = charTable;
            char c = gridSize;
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
                        PairDecodeState.firstRow = PairDecodeState.first / c;
                        PairDecodeState.firstCol = PairDecodeState.first % c;
                        PairDecodeState.secondRow = PairDecodeState.second / c;
                        PairDecodeState.secondCol = PairDecodeState.second % c;
                        if (PairDecodeState.firstCol == PairDecodeState.secondCol) {
                            PairDecodeState.firstRow = (PairDecodeState.firstRow + c - 1) % c;
                            PairDecodeState.secondRow = (PairDecodeState.secondRow + c - 1) % c;
                            int i4 = (PairDecodeState.firstRow * c) + PairDecodeState.firstCol;
                            int i5 = (PairDecodeState.secondRow * c) + PairDecodeState.secondCol;
                            cArr2[PairDecodeState.index] = cArr[i4];
                            cArr2[PairDecodeState.index + 1] = cArr[i5];
                        } else if (PairDecodeState.firstRow == PairDecodeState.secondRow) {
                            PairDecodeState.firstCol = (PairDecodeState.firstCol + c - 1) % c;
                            PairDecodeState.secondCol = (PairDecodeState.secondCol + c - 1) % c;
                            int i6 = (PairDecodeState.firstRow * c) + PairDecodeState.firstCol;
                            int i7 = (PairDecodeState.secondRow * c) + PairDecodeState.secondCol;
                            cArr2[PairDecodeState.index] = cArr[i6];
                            cArr2[PairDecodeState.index + 1] = cArr[i7];
                        } else {
                            int i8 = (PairDecodeState.firstRow * c) + PairDecodeState.secondCol;
                            int i9 = (PairDecodeState.secondRow * c) + PairDecodeState.firstCol;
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
