/*
 * Supplies AdUnitInfo for the Yandex MobileAds SDK: MobileAds.class, a YandexProviderSpec built
 * from the adapter name, and names produced by decode. cycle and step advance modulo 128, and
 * their parity picks the output length passed to decode. decode takes the input two chars at a
 * time, runs sixteen rounds of a 16-bit TEA-style inverse with the four static key chars, and
 * keeps only the first length chars. The loop index lives in TeaCipherState under its lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;

import com.yandex.mobile.ads.common.MobileAds;

public final class YandexDecoderBridge extends AdUnitInfo {
    private static int cycle = 0;
    private static int step = 1;
    /**
     * key2 and key3 adjust the second char of each pair, and key0 and key1 adjust the first.
     */
    private static char key2 = '\u0e4f';
    private static char key1 = '\u558f';
    private static char key3 = '\u1dec';
    private static char key0 = '\ua673';

    @Override
    public final String getName() {
        int zero = 2 % 2;
        int next = cycle + 79;
        step = next % 128;
        int length;
        // Case 1 is used when cycle + 79 is even.
        switch (next % 2 == 0 ? 1 : 0) {
            case 1:
                length = 33 / TextUtils.indexOf("", "", 1);
                break;
            default:
                length = TextUtils.indexOf("", "", 0) + 38;
                break;
        }
        String s = decode("",
                length).intern();
        int after = step + 57;
        cycle = after % 128;
        // The decoded name is returned when step + 57 is even.
        switch (after % 2 != 0 ? 73 : 84) {
            case 73:
                try {
                    ((YandexDecoderBridge) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return s;
        }
    }

    @Override
    public final Class getSdkClass() {
        int zero = 2 % 2;
        int next = cycle + 65;
        step = next % 128;
        Class<MobileAds> sdkClass;
        // MobileAds.class comes back through the default branch, which is taken when cycle + 65 is
        // odd.
        switch (next % 2 == 0 ? 69 : 29) {
            case 69:
                sdkClass = MobileAds.class;
                try {
                    int unreachable = 62 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                sdkClass = MobileAds.class;
                break;
        }
        return sdkClass;
    }

    @Override
    public final AdapterBase createAdapter() {
        int zero = 2 % 2;
        // getAdapterName runs first, so its counter updates happen before this method's own.
        YandexProviderSpec yandexSpec = new YandexProviderSpec(getAdapterName());
        int next = cycle + 37;
        step = next % 128;
        int parity = next % 2;
        return yandexSpec;
    }

    @Override
    public final String getAdapterName() {
        int zero = 2 % 2;
        int next = cycle + 53;
        step = next % 128;
        int length;
        switch (next % 2 == 0 ? 85 : 31) {
            case 31:
                // Color.argb packs all-zero components to 0, so when cycle + 53 is odd the length
                // is 6.
                length = 6 - Color.argb(0, 0, 0, 0);
                break;
            default:
                length = 126 - Color.argb(0, 1, 0, 0);
                break;
        }
        String s = decode("", length).intern();
        int after = cycle + 59;
        step = after % 128;
        switch (after % 2 == 0 ? 9 : 80) {
            case 9:
                try {
                    ((YandexDecoderBridge) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return s;
        }
    }

    // Decodes an obfuscated string with a TEA-style block decryption.
    private static String decode(String obj, int length) {
        char[] txtMessage = (char[]) (obj != null ? obj.toCharArray() : obj);
        String result;
        synchronized (TeaCipherState.lock) {
            // The input length must be even, because each pass reads index and index + 1. The
            // requested length must lie between 0 and the input length, or the String constructor
            // throws.
            char[] decoded = new char[txtMessage.length];
            TeaCipherState.index = 0;
            char[] cipher = new char[2];
            while (TeaCipherState.index < txtMessage.length) {
                cipher[0] = txtMessage[TeaCipherState.index];
                cipher[1] = txtMessage[TeaCipherState.index + 1];
                // j starts at 58224 and drops by 40503 each round. All arithmetic is int, and
                // every assignment truncates back to a char, so the results wrap modulo 65536.
                int j = 58224;
                for (int k = 0; k < 16; k++) {
                    // Because + binds tighter than ^, the amount subtracted is (c0 + j) ^ ((c0 <<
                    // 4) + key2) ^ ((c0 >>> 5) + key3). The second char is updated before the
                    // first in each round.
                    cipher[1] -= cipher[0] + j ^ (cipher[0] << 4) + key2 ^ (cipher[0] >>> 5) + key3;
                    cipher[0] -= cipher[1] + j ^ (cipher[1] << 4) + key0 ^ (cipher[1] >>> 5) + key1;
                    j -= 40503;
                }
                decoded[TeaCipherState.index] = cipher[0];
                decoded[TeaCipherState.index + 1] = cipher[1];
                TeaCipherState.index += 2;
            }
            // Chars beyond the requested length are dropped from the result.
            result = new String(decoded, 0, length);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
