/*
 * Reports a display name, an SDK class and an adapter for IronSourceAdQuality. Both strings come
 * from decodeIronSourceString, which reverses a 16-round TEA-style cipher over two-character
 * blocks keyed by KeyA to KeyD. Each public method advances the static counters StateA and StateB
 * modulo 128 and may branch on their parity. createAdapter passes the decoded adapter name to a
 * new XorStringDecoder.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.MotionEvent;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

public final class IronSourceAdQualityProbe extends AdUnitInfo {
    /**
     * Cipher key words: KeyA and KeyC feed the update of the second character in a block, and KeyD
     * and KeyB feed the update of the first.
     */
    private static char KeyA = '\uea7f';
    private static char KeyB = '\ufbc6';
    private static char KeyC = '\u5a27';
    private static char KeyD = '\u84f9';
    private static int StateA = 0;
    private static int StateB = 1;

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdUnitInfo
    public final String getName() {
        int ignored = 2 % 2;
        int counter = StateB + 37;
        StateA = counter % 128;
        int length;
        // With StateB at 1 the counter is 38, which is even, so the default arm sets the length;
        // StateA is then overwritten with (1 + 15) % 128 = 16.
        switch (counter % 2 != 0 ? 1 : 0) {
            case 1:
                length = MotionEvent.axisFromString("") + 78;
                break;
            default:
                length = MotionEvent.axisFromString("") + 52;
                break;
        }
        String name = decodeIronSourceString("", length).intern();
        int next = StateB + 15;
        StateA = next % 128;
        int parity = next % 2;
        return name;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdUnitInfo
    public final Class getSdkClass() {
        int ignored = 2 % 2;
        int counter = StateA + 5;
        StateB = counter % 128;
        int parity = counter % 2;
        int next = StateB + 21;
        StateA = next % 128;
        switch (next % 2 != 0 ? 35 : 4) {
            case 35:
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return IronSourceAdQuality.class;
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdUnitInfo
    public final AdapterBase createAdapter() {
        int ignored = 2 % 2;
        // getAdapterName runs first and sets StateA to (StateB + 119) % 128, which the counter
        // below reads.
        XorStringDecoder info = new XorStringDecoder(getAdapterName());
        int counter = StateA + 61;
        StateB = counter % 128;
        int parity = counter % 2;
        return info;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdUnitInfo
    public final String getAdapterName() {
        int ignored = 2 % 2;
        int counter = StateB + 119;
        StateA = counter % 128;
        int length;
        // With StateB at 1 the counter is 120, which is even, so the default arm computes the
        // length and StateA becomes 120.
        switch (counter % 2 != 0 ? 50 : 69) {
            case 50:
                length = 86 % TextUtils.getOffsetBefore("", 0);
                break;
            default:
                length = TextUtils.getOffsetBefore("", 0) + 15;
                break;
        }
        return decodeIronSourceString("", length).intern();
    }

    // Decrypts the data in two-character blocks with a 16-round TEA-style cipher.
    private static String decodeIronSourceString(String data, int length) {
        char[] chars = data != null ? data.toCharArray() : null;
        // Holding TeaBlockState.lock stops another thread from moving the shared static index in
        // the middle of a decode.
        synchronized (TeaBlockState.lock) {
            char[] decoded = new char[chars.length];
            TeaBlockState.index = 0;
            char[] block = new char[2];
            // The data must have even length, because each pass reads chars[index + 1].
            while (TeaBlockState.index < chars.length) {
                block[0] = chars[TeaBlockState.index];
                block[1] = chars[TeaBlockState.index + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    block[1] = (char) (block[1] - ((((block[0] << 4) + KeyA) ^ (block[0] + sum)) ^ ((block[0] >>> 5) + KeyC)));
                    block[0] = (char) (block[0] - ((((block[1] << 4) + KeyD) ^ (block[1] + sum)) ^ ((block[1] >>> 5) + KeyB)));
                    sum -= 40503;
                }
                decoded[TeaBlockState.index] = block[0];
                decoded[TeaBlockState.index + 1] = block[1];
                TeaBlockState.index += 2;
            }
            // Trimming to length drops padding from the last block; a length above the data length
            // makes the constructor throw.
            return new String(decoded, 0, length);
        }
    }
}
