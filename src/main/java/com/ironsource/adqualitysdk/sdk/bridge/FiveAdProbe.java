package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;
import android.text.TextUtils;

import com.five_corp.ad.FiveAd;

public final class FiveAdProbe extends AdUnitInfo {
    private static char KeyK = '\u0004';
    private static char[] KeyL = {};
    private static int StateG = 0;
    private static int StateH = 1;

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdUnitInfo
    public final String getName() {
        int ignored = 2 % 2;
        int counter = StateG + 63;
        StateH = counter % 128;
        int length;
        int shift;
        switch (counter % 2 == 0 ? 4 : 61) {
            case 4:
                length = 22 >>> TextUtils.indexOf("", "", 0);
                shift = 116 >> TextUtils.getTrimmedLength("");
                break;
            default:
                length = 23 - TextUtils.indexOf("", "", 0);
                shift = TextUtils.getTrimmedLength("") + 48;
                break;
        }
        return decodeFiveAdString(length,
                "",
                (byte) shift).intern();
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdUnitInfo
    public final Class getSdkClass() {
        int ignored = 2 % 2;
        int counter = StateH + 87;
        StateG = counter % 128;
        int parity = counter % 2;
        Class<FiveAd> target = FiveAd.class;
        int next = StateG + 33;
        StateH = next % 128;
        switch (next % 2 == 0 ? 1 : 0) {
            case 1:
                try {
                    int quotient = 42 / 0;
                    return target;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return target;
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdUnitInfo
    public final AdapterBase createAdapter() {
        int ignored = 2 % 2;
        FiveCorpAdBridge info = new FiveCorpAdBridge(getAdapterName());
        int counter = StateG + 105;
        StateH = counter % 128;
        switch (counter % 2 == 0 ? 60 : 25) {
            case 25:
                return info;
            default:
                try {
                    ((FiveAdProbe) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdUnitInfo
    public final String getAdapterName() {
        int ignored = 2 % 2;
        int counter = StateH + 31;
        StateG = counter % 128;
        int length;
        switch (counter % 2 != 0 ? 1 : 0) {
            case 1:
                length = 2 >> AndroidCharacter.getMirror('\b');
                break;
            default:
                length = AndroidCharacter.getMirror('0') - 42;
                break;
        }
        String name = decodeFiveAdString(length, "", (byte) (1 - TextUtils.indexOf("", ""))).intern();
        int next = StateG + 119;
        StateH = next % 128;
        int parity = next % 2;
        return name;
    }

    // Decodes the data pairwise through a character table; equal pairs and an odd last character are only shifted.
    private static String decodeFiveAdString(int length, String data, byte shift) {
        char[] chars = data != null ? data.toCharArray() : null;
        synchronized (PairDecodeState.lock) {
            char[] table = KeyL;
            char c = KeyK;
            char[] decoded = new char[length];
            if (length % 2 != 0) {
                length--;
                decoded[length] = (char) (chars[length] - shift);
            }
            if (length > 1) {
                PairDecodeState.index = 0;
                while (PairDecodeState.index < length) {
                    PairDecodeState.first = chars[PairDecodeState.index];
                    PairDecodeState.second = chars[PairDecodeState.index + 1];
                    if (PairDecodeState.first == PairDecodeState.second) {
                        decoded[PairDecodeState.index] = (char) (PairDecodeState.first - shift);
                        decoded[PairDecodeState.index + 1] = (char) (PairDecodeState.second - shift);
                    } else {
                        PairDecodeState.r1 = PairDecodeState.first / c;
                        PairDecodeState.c1 = PairDecodeState.first % c;
                        PairDecodeState.r2 = PairDecodeState.second / c;
                        PairDecodeState.c2 = PairDecodeState.second % c;
                        if (PairDecodeState.c1 == PairDecodeState.c2) {
                            PairDecodeState.r1 = ((PairDecodeState.r1 + c) - 1) % c;
                            PairDecodeState.r2 = ((PairDecodeState.r2 + c) - 1) % c;
                            int firstIndex = (PairDecodeState.r1 * c) + PairDecodeState.c1;
                            int secondIndex = (PairDecodeState.r2 * c) + PairDecodeState.c2;
                            decoded[PairDecodeState.index] = table[firstIndex];
                            decoded[PairDecodeState.index + 1] = table[secondIndex];
                        } else if (PairDecodeState.r1 == PairDecodeState.r2) {
                            PairDecodeState.c1 = ((PairDecodeState.c1 + c) - 1) % c;
                            PairDecodeState.c2 = ((PairDecodeState.c2 + c) - 1) % c;
                            int firstIndex = (PairDecodeState.r1 * c) + PairDecodeState.c1;
                            int secondIndex = (PairDecodeState.r2 * c) + PairDecodeState.c2;
                            decoded[PairDecodeState.index] = table[firstIndex];
                            decoded[PairDecodeState.index + 1] = table[secondIndex];
                        } else {
                            int firstIndex = (PairDecodeState.r1 * c) + PairDecodeState.c2;
                            int secondIndex = (PairDecodeState.r2 * c) + PairDecodeState.c1;
                            decoded[PairDecodeState.index] = table[firstIndex];
                            decoded[PairDecodeState.index + 1] = table[secondIndex];
                        }
                    }
                    PairDecodeState.index += 2;
                }
            }
            return new String(decoded);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
