package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.android.gms.ads.MobileAds;

public final class MobileAdsInfo extends AdUnitInfo {
    // Counters that select the branch taken in each method
    private static int flowState = 0;
    private static int flowToggle = 1;
    private static char keyChar = '\u0005';
    private static char[] keyTable = {};

    @Override
    public final String getName() {
        int zero = 2 % 2;
        int step = flowState + 7;
        flowToggle = step % 128;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int length;
        byte shift;
        if (step % 2 != 0) {
            length = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 35;
            shift = (byte) (View.MeasureSpec.getSize(0) + 74);
        } else {
            length = 8 >>> (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
            shift = (byte) (11 % View.MeasureSpec.getSize(1));
        }
        return decode(length,
                "",
                shift).intern();
    }

    @Override
    public final Class getSdkClass() {
        int zero = 2 % 2;
        int step = flowState + 15;
        flowToggle = step % 128;
        if (step % 2 == 0) {
            Class<MobileAds> cls = MobileAds.class;
            throw null;
        }
        Class<MobileAds> cls = MobileAds.class;
        int step2 = flowToggle + 59;
        flowState = step2 % 128;
        int parity = step2 % 2;
        return cls;
    }

    @Override
    public final AdapterBase createAdapter() {
        int zero = 2 % 2;
        int step = flowState + 51;
        flowToggle = step % 128;
        if (step % 2 != 0) {
            if (isClassLoadable()) {
                MobileAdsAdapter.MobileAdsCheckAdapter checkAdapter = new MobileAdsAdapter.MobileAdsCheckAdapter(getAdapterName());
                int step2 = flowState + 29;
                flowToggle = step2 % 128;
                int parity = step2 % 2;
                return checkAdapter;
            }
            MobileAdsAdapter adapter = new MobileAdsAdapter(getAdapterName());
            int step2 = flowToggle + 107;
            flowState = step2 % 128;
            int parity = step2 % 2;
            return adapter;
        }
        isClassLoadable();
        ((MobileAdsInfo) null).superHashCode();
        throw null;
    }

    // Returns true when the decoded class name can be loaded
    private static boolean isClassLoadable() {
        int zero = 2 % 2;
        int step = flowState + 77;
        flowToggle = step % 128;
        int parity = step % 2;
        boolean loadable;
        try {
            loadable = true;
            if (parity != 0) {
                if (!ClassCheckBypass.isEnabled()) {
                    float length = PointF.length(0.0F, 0.0F);
                    Class.forName(decode((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 38,
                            "",
                            (byte) (82 - ExpandableListView.getPackedPositionType(0L))).intern());
                    return true;
                }
            } else {
                boolean enabled = ClassCheckBypass.isEnabled();
                int trap = 74 / 0;
                if (!enabled) {
                    float length = PointF.length(0.0F, 0.0F);
                    Class.forName(decode((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 38,
                            "",
                            (byte) (82 - ExpandableListView.getPackedPositionType(0L))).intern());
                    return true;
                }
            }
        } catch (Throwable th) {
            return false;
        }
        int step2 = flowState + 39;
        flowToggle = step2 % 128;
        int parity2 = step2 % 2;
        return parity2 == 0 ? false : loadable;
    }

    @Override
    public final String getAdapterName() {
        int zero = 2 % 2;
        int step = flowState + 9;
        flowToggle = step % 128;
        String s;
        if (step % 2 != 0) {
            int length = 4 - TextUtils.indexOf("", '0', 0);
            float complexToFloat = TypedValue.complexToFloat(0);
            s = decode(length, "",
                    (byte) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 83));
        } else {
            int length = 5 / TextUtils.indexOf("", 'a', 0);
            float complexToFloat = TypedValue.complexToFloat(1);
            s = decode(length, "",
                    (byte) (31 - (complexToFloat > 2.0F ? 1 : complexToFloat == 2.0F ? 0 : -1)));
        }
        return s.intern();
    }

    // Decodes character pairs through a Playfair-style lookup table
    private static String decode(int length, String source, byte shift) {
        char[] input = (char[]) (source != null ? source.toCharArray() : source);
        String result;
        synchronized (PairDecodeState.lock) {
            char[] table = keyTable;
            char width = keyChar;
            char[] output = new char[length];
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (input[length] - shift);
            }
            if (length > 1) {
                PairDecodeState.pos = 0;
                while (PairDecodeState.pos < length) {
                    PairDecodeState.charA = input[PairDecodeState.pos];
                    PairDecodeState.charB = input[PairDecodeState.pos + 1];
                    if (PairDecodeState.charA == PairDecodeState.charB) {
                        output[PairDecodeState.pos] = (char) (PairDecodeState.charA - shift);
                        output[PairDecodeState.pos + 1] = (char) (PairDecodeState.charB - shift);
                    } else {
                        PairDecodeState.rowA = PairDecodeState.charA / width;
                        PairDecodeState.colA = PairDecodeState.charA % width;
                        PairDecodeState.rowB = PairDecodeState.charB / width;
                        PairDecodeState.colB = PairDecodeState.charB % width;
                        if (PairDecodeState.colA == PairDecodeState.colB) {
                            PairDecodeState.rowA = (PairDecodeState.rowA + width - 1) % width;
                            PairDecodeState.rowB = (PairDecodeState.rowB + width - 1) % width;
                            int first = PairDecodeState.rowA * width + PairDecodeState.colA;
                            int second = PairDecodeState.rowB * width + PairDecodeState.colB;
                            output[PairDecodeState.pos] = table[first];
                            output[PairDecodeState.pos + 1] = table[second];
                        } else if (PairDecodeState.rowA == PairDecodeState.rowB) {
                            PairDecodeState.colA = (PairDecodeState.colA + width - 1) % width;
                            PairDecodeState.colB = (PairDecodeState.colB + width - 1) % width;
                            int first = PairDecodeState.rowA * width + PairDecodeState.colA;
                            int second = PairDecodeState.rowB * width + PairDecodeState.colB;
                            output[PairDecodeState.pos] = table[first];
                            output[PairDecodeState.pos + 1] = table[second];
                        } else {
                            int first = PairDecodeState.rowA * width + PairDecodeState.colB;
                            int second = PairDecodeState.rowB * width + PairDecodeState.colA;
                            output[PairDecodeState.pos] = table[first];
                            output[PairDecodeState.pos + 1] = table[second];
                        }
                    }
                    PairDecodeState.pos += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
