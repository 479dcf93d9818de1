package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import io.bidmachine.BidMachine;

public final class BidMachineProbe extends AdUnitInfo {
    private static char KeyE = '\u0004';
    private static char[] KeyF = {};
    private static int StateC = 0;
    private static int StateD = 1;

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdUnitInfo
    public final String getName() {
        int ignored = 2 % 2;
        int counter = StateC + 41;
        StateD = counter % 128;
        int parity = counter % 2;
        String name = decodeBidMachineString((KeyEvent.getMaxKeyCode() >> 16) + 24,
                "",
                (byte) (32 - (ViewConfiguration.getMinimumFlingVelocity() >> 16))).intern();
        int next = StateC + 1;
        StateD = next % 128;
        switch (next % 2 != 0 ? 73 : 32) {
            case 73:
                return name;
            default:
                try {
                    int quotient = 38 / 0;
                    return name;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdUnitInfo
    public final Class getSdkClass() {
        int ignored = 2 % 2;
        int counter = StateD + 121;
        StateC = counter % 128;
        Class<BidMachine> target;
        switch (counter % 2 != 0 ? 1 : 0) {
            case 0:
                target = BidMachine.class;
                break;
            default:
                target = BidMachine.class;
                try {
                    int quotient = 68 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        return target;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdUnitInfo
    public final AdapterBase createAdapter() {
        int ignored = 2 % 2;
        BidMachineAdapter info = new BidMachineAdapter(getAdapterName());
        int counter = StateC + 33;
        StateD = counter % 128;
        switch (counter % 2 == 0 ? 0 : 1) {
            case 1:
                return info;
            default:
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdUnitInfo
    public final String getAdapterName() {
        int ignored = 2 % 2;
        int counter = StateC + 91;
        StateD = counter % 128;
        int parity = counter % 2;
        float minVolume = AudioTrack.getMinVolume();
        String name = decodeBidMachineString((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 10,
                "", (byte) (27 - TextUtils.lastIndexOf("", '0', 0, 0)))
                .intern();
        int next = StateD + 83;
        StateC = next % 128;
        switch (next % 2 == 0 ? 1 : 0) {
            case 1:
                return name;
            default:
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    // Decodes the data pairwise through a character table; equal pairs and an odd last character are only shifted.
    private static String decodeBidMachineString(int length, String data, byte shift) {
        char[] chars = data != null ? data.toCharArray() : null;
        synchronized (PairDecodeState.lock) {
            char[] table = KeyF;
            char c = KeyE;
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
}
