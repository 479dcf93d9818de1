/*
 * Reports a display name, an SDK class and an adapter for the Amazon DTBAdRequest library. Both
 * strings come from decodeDtbString, which reverses a TEA-style block cipher keyed by four static
 * chars. Each public method first advances the static counters StateE and StateF, and branches on
 * the parity of the result, so what a call does depends on which methods ran before it.
 * createAdapter calls getAdapterName and wraps the decoded name in an AmazonAdapter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;
import android.view.View;

import com.amazon.device.ads.DTBAdRequest;

public final class DtbAdRequestProbe extends AdUnitInfo {
    /**
     * Four 16-bit cipher key words: decodeDtbString uses KeyG and KeyI to update the second
     * character and KeyJ and KeyH to update the first.
     */
    private static char KeyG = '\u8ec3';
    private static char KeyH = '\ucc0d';
    private static char KeyI = '\uc428';
    private static char KeyJ = '\u0e21';
    /**
     * Every write to these counters stores a sum modulo 128, so both stay within 0 to 127.
     */
    private static int StateE = 0;
    private static int StateF = 1;

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdUnitInfo
    public final String getName() {
        int ignored = 2 % 2;
        int counter = StateE + 17;
        StateF = counter % 128;
        int length;
        // With StateE at 0 the counter is 17, which is odd, so the default arm sets the length and
        // StateF becomes 17.
        switch (counter % 2 == 0 ? 1 : 0) {
            case 1:
                length = 113 - KeyEvent.normalizeMetaState(0);
                break;
            default:
                length = KeyEvent.normalizeMetaState(0) + 34;
                break;
        }
        return decodeDtbString("", length).intern();
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdUnitInfo
    public final Class getSdkClass() {
        int ignored = 2 % 2;
        int counter = StateE + 43;
        StateF = counter % 128;
        int parity = counter % 2;
        int oddCase = 1;
        switch (parity == 0 ? 0 : 1) {
            case 1:
                {
                    Class<DTBAdRequest> target = DTBAdRequest.class;
                    int next = StateF + 53;
                    StateE = next % 128;
                    switch (next % 2 != 0 ? 0 : oddCase) {
                        case 0:
                            try {
                                int quotient = 96 / 0;
                                return target;
                            } catch (Throwable e) {
                                throw e;
                            }
                        default:
                            return target;
                    }
                }
            default:
                {
                    Class<DTBAdRequest> target = DTBAdRequest.class;
                    try {
                        ((DtbAdRequestProbe) null).superHashCode();
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdUnitInfo
    public final AdapterBase createAdapter() {
        int ignored = 2 % 2;
        // getAdapterName runs before the counter is read and rewrites StateE and StateF, so the
        // branch below sees the values it left.
        AmazonAdapter info = new AmazonAdapter(getAdapterName());
        int counter = StateF + 47;
        StateE = counter % 128;
        switch (counter % 2 != 0 ? 83 : 43) {
            case 43:
                return info;
            default:
                try {
                    int quotient = 39 / 0;
                    return info;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdUnitInfo
    public final String getAdapterName() {
        int ignored = 2 % 2;
        int counter = StateE + 101;
        StateF = counter % 128;
        int length;
        // With StateE at 0 the counter is 101, which is odd, so case 0 sets the length; afterwards
        // StateE becomes (101 + 71) % 128 = 44.
        switch (counter % 2 == 0 ? 1 : 0) {
            case 0:
                length = 9 - View.resolveSize(0, 0);
                break;
            default:
                length = 47 >> View.resolveSize(0, 0);
                break;
        }
        String name = decodeDtbString("", length).intern();
        int next = StateF + 71;
        StateE = next % 128;
        int parity = next % 2;
        return name;
    }

    // Decrypts the data in two-character blocks with a 16-round TEA-style cipher.
    private static String decodeDtbString(String data, int length) {
        char[] chars = data != null ? data.toCharArray() : null;
        // The lock guards TeaBlockState.index, a static cursor shared by every decoder that uses
        // TeaBlockState, so two threads cannot advance it at once.
        synchronized (TeaBlockState.lock) {
            char[] decoded = new char[chars.length];
            TeaBlockState.index = 0;
            char[] block = new char[2];
            // Blocks are two characters wide, so data of odd length would read past the end at
            // chars[index + 1] and throw ArrayIndexOutOfBoundsException.
            while (TeaBlockState.index < chars.length) {
                block[0] = chars[TeaBlockState.index];
                block[1] = chars[TeaBlockState.index + 1];
                int sum = 58224;
                // Each round subtracts, undoing a matching encryption: the second character is
                // restored from the first, then the first from the restored second, while sum
                // drops by 40503 per round; the char casts keep each result modulo 65536.
                for (int round = 0; round < 16; round++) {
                    block[1] = (char) (block[1] - ((((block[0] << 4) + KeyG) ^ (block[0] + sum)) ^ ((block[0] >>> 5) + KeyI)));
                    block[0] = (char) (block[0] - ((((block[1] << 4) + KeyJ) ^ (block[1] + sum)) ^ ((block[1] >>> 5) + KeyH)));
                    sum -= 40503;
                }
                decoded[TeaBlockState.index] = block[0];
                decoded[TeaBlockState.index + 1] = block[1];
                TeaBlockState.index += 2;
            }
            // Keeping only the first length characters drops padding from the last block; a length
            // above the data length makes this constructor throw.
            return new String(decoded, 0, length);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
