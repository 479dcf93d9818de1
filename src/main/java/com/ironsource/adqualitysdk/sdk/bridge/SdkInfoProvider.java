/*
 * Supplies two AdUnitInfo implementations as nested classes, each pairing an ad SDK entry class
 * with an adapter and a display name. Names and adapter names are rebuilt at call time by private
 * decode routines from embedded data and framework-derived arguments. Every public method advances
 * shared static counters, and createAdapter calls getAdapterName, so each new adapter triggers a
 * decode. The decoders keep their loop index in shared static holders and lock around it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mbridge.msdk.MBridgeSDK;
import com.mintegral.msdk.MIntegralSDK;

public final class SdkInfoProvider {
    public SdkInfoProvider() {
    }

    /**
     * The context must be non-null because getApplicationContext is invoked on it; the returned
     * context is not stored.
     */
    public SdkInfoProvider(Context appContext) {
        appContext.getApplicationContext();
    }

    public static final class MBridgeSdkInfo extends AdUnitInfo {
        // Control-flow counters
        private static int flowCounter = 0;
        private static int flowToggle = 1;
        private static char[] table = {};
        /**
         * Multiplied by the loop index in decode; the product is a long, and only its low 16 bits
         * survive the char cast.
         */
        private static long xorKey = -8812005333178027477L;

        @Override
        public final String getName() {
            int i = 2 % 2;
            int i2 = flowCounter + 3;
            flowToggle = i2 % 128;
            int i3 = i2 % 2;
            // View.resolveSize(0, 0) is 0 and getPackedPositionType(0L) is the group type 0, so
            // this decodes with mask 0, offset 0 and length 27.
            String s = decode((char) View.resolveSize(0, 0), ExpandableListView.getPackedPositionType(0L), View.resolveSize(0, 0) + 27).intern();
            int i4 = flowToggle + 13;
            flowCounter = i4 % 128;
            if (!(i4 % 2 != 0)) {
                return s;
            }
            throw null;
        }

        @Override
        public final Class getSdkClass() {
            int i = 2 % 2;
            int i2 = flowToggle + 61;
            flowCounter = i2 % 128;
            int i3 = i2 % 2;
            Class<MBridgeSDK> c = MBridgeSDK.class;
            int i4 = flowCounter + 13;
            flowToggle = i4 % 128;
            int i5 = i4 % 2;
            return c;
        }

        @Override
        public final AdapterBase createAdapter() {
            int i = 2 % 2;
            // The adapter is named via getAdapterName, so its decode runs on every creation.
            MintegralAdapters.MBridgeAdapter adapter = new MintegralAdapters.MBridgeAdapter(getAdapterName());
            int i2 = flowToggle + 1;
            flowCounter = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 98 / 0;
            }
            return adapter;
        }

        @Override
        public final String getAdapterName() {
            int i = 2 % 2;
            char mask;
            int offset;
            int length;
            int i2 = flowToggle + 53;
            flowCounter = i2 % 128;
            if (i2 % 2 != 0) {
                mask = (char) (Color.rgb(0, 0, 1) - 16777216);
                offset = (ViewConfiguration.getLongPressTimeout() >> 16) * 4;
                length = ExpandableListView.getPackedPositionType(1L) + 124;
            } else {
                // Color.rgb(0, 0, 0) is -16777216, so the mask is 0; with a long-press timeout
                // under 65536 ms the offset is 27 and the length 9, the slice just past the 27
                // chars used by getName.
                mask = (char) (-16777216 - Color.rgb(0, 0, 0));
                offset = (ViewConfiguration.getLongPressTimeout() >> 16) + 27;
                length = ExpandableListView.getPackedPositionType(0L) + 9;
            }
            String s = decode(mask, offset, length).intern();
            int i3 = flowToggle + 19;
            flowCounter = i3 % 128;
            int i4 = i3 % 2;
            return s;
        }

        // Decodes a slice of the embedded table with an index-dependent XOR.
        private static String decode(char mask, int offset, int length) {
            // The lock keeps concurrent callers from sharing BridgeStrings.index mid-loop.
            synchronized (BridgeStrings.lock) {
                char[] cArr = new char[length];
                BridgeStrings.index = 0;
                while (BridgeStrings.index < length) {
                    // Char i is table[offset + i] XOR (i * xorKey) XOR mask, so at i = 0 the key
                    // term vanishes; offset + length must not exceed the table length.
                    cArr[BridgeStrings.index] = (char) (table[BridgeStrings.index + offset] ^ BridgeStrings.index * xorKey ^ mask);
                    BridgeStrings.index++;
                }
                return new String(cArr);
            }
        }
    }

    public static final class MIntegralSdkInfo extends AdUnitInfo {
        // Control-flow counters
        private static int flowCounter = 0;
        private static int flowToggle = 1;
        private static long xorKey = 2221895149448900824L;

        @Override
        public final String getName() {
            int i = 2 % 2;
            int seed;
            int i2 = flowCounter + 87;
            flowToggle = i2 % 128;
            if (i2 % 2 == 0) {
                // In this branch the seed is 29809 shifted by getBitsPerPixel(0), which is -1 for
                // format 0, so Java's shift masking makes it a shift by 31.
                seed = 29809 << ImageFormat.getBitsPerPixel(0);
            } else {
                // With getBitsPerPixel(0) returning -1, the seed is 2999.
                seed = ImageFormat.getBitsPerPixel(0) + 3000;
            }
            return decode("", seed).intern();
        }

        @Override
        public final Class getSdkClass() {
            int i = 2 % 2;
            int i2 = flowCounter + 57;
            flowToggle = i2 % 128;
            if (i2 % 2 != 0) {
                return MIntegralSDK.class;
            }
            throw null;
        }

        @Override
        public final AdapterBase createAdapter() {
            int i = 2 % 2;
            MintegralAdapters.MIntegralAdapter adapter = new MintegralAdapters.MIntegralAdapter(getAdapterName());
            int i2 = flowCounter + 99;
            flowToggle = i2 % 128;
            int i3 = i2 % 2;
            return adapter;
        }

        @Override
        public final String getAdapterName() {
            int i = 2 % 2;
            int packedPositionChild;
            int i2 = flowCounter + 105;
            flowToggle = i2 % 128;
            if (i2 % 2 == 0) {
                // getPackedPositionChild(0L) is -1 for a group position, so this branch gives 0
                // and the other gives 1657.
                packedPositionChild = 1128 % ExpandableListView.getPackedPositionChild(0L);
            } else {
                packedPositionChild = 1656 - ExpandableListView.getPackedPositionChild(0L);
            }
            return decode("", packedPositionChild).intern();
        }

        // Decodes an embedded string with an index-dependent XOR.
        private static String decode(String str, int seed) {
            char[] charArray = str != null ? str.toCharArray() : null;
            synchronized (IndexXorDecodeState.lock) {
                IndexXorDecodeState.key = seed;
                // The output has the input's length, so an empty string decodes to an empty
                // string, while a null one fails here.
                char[] cArr = new char[charArray.length];
                IndexXorDecodeState.index = 0;
                while (IndexXorDecodeState.index < charArray.length) {
                    // Each char is XORed with xorKey XOR (seed * index), truncated to 16 bits; at
                    // index 0 only the low bits of xorKey apply.
                    cArr[IndexXorDecodeState.index] = (char) ((char) (charArray[IndexXorDecodeState.index] ^ (xorKey ^ (IndexXorDecodeState.key * IndexXorDecodeState.index))));
                    IndexXorDecodeState.index++;
                }
                return new String(cArr);
            }
        }
    }
}
