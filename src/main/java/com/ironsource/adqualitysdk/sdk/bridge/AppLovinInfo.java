/*
 * Supplies the AppLovinSdk class, an AppLovinAdapter and two strings. getName and getAdapterName
 * build their strings with decode, and createAdapter passes the getAdapterName string to its
 * adapter. Each public method first advances the static counters flowState and flowToggle, and
 * their parity picks the branch that runs. decode holds IndexXorCipherState.lock while it uses
 * that class's shared multiplier and index fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.ViewConfiguration;

import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInfo extends AdUnitInfo {
    // Counters that select the branch taken in each method
    private static int flowState = 0;
    private static int flowToggle = 1;
    /**
     * Every decoded character is XORed with this key, and only its low 16 bits survive the char
     * cast.
     */
    private static long keyLong = 8374112132067932592L;

    @Override
    public final String getName() {
        int zero = 2 % 2;
        int step = flowToggle + 35;
        flowState = step % 128;
        int parity = step % 2;
        // The timeout shifted right by 16 is 0 for any timeout under 65536 ms, so the multiplier
        // is then 6673.
        String intern = decode("",
                (ViewConfiguration.getJumpTapTimeout() >> 16) + 6673).intern();
        int step2 = flowToggle + 91;
        flowState = step2 % 128;
        if (step2 % 2 != 0) {
            throw null;
        }
        return intern;
    }

    @Override
    public final Class getSdkClass() {
        int zero = 2 % 2;
        int step = flowState + 5;
        flowToggle = step % 128;
        Class<AppLovinSdk> cls;
        if (step % 2 != 0) {
            cls = AppLovinSdk.class;
        } else {
            cls = AppLovinSdk.class;
            int trap = 85 / 0;
        }
        return cls;
    }

    @Override
    public final AdapterBase createAdapter() {
        int zero = 2 % 2;
        AppLovinAdapter adapter = new AppLovinAdapter(getAdapterName());
        int step = flowToggle + 63;
        flowState = step % 128;
        if (step % 2 != 0) {
            ((AppLovinInfo) null).superHashCode();
            throw null;
        }
        return adapter;
    }

    @Override
    public final String getAdapterName() {
        int zero = 2 % 2;
        int step = flowToggle + 53;
        flowState = step % 128;
        int parity = step % 2;
        // Color.red(0) reads bits 16 to 23 of 0, so the multiplier is exactly 43933.
        String intern = decode("", Color.red(0) + 43933).intern();
        int step2 = flowToggle + 113;
        flowState = step2 % 128;
        int parity2 = step2 % 2;
        return intern;
    }

    // XORs each character with a position-dependent value and the key
    private static String decode(String source, int multiplier) {
        // source must not be null, because a null source makes input.length throw
        // NullPointerException.
        char[] input = (char[]) (source != null ? source.toCharArray() : source);
        String result;
        synchronized (IndexXorCipherState.lock) {
            IndexXorCipherState.multiplier = multiplier;
            char[] output = new char[input.length];
            IndexXorCipherState.index = 0;
            while (IndexXorCipherState.index < input.length) {
                // Character i becomes input[i] ^ (i * multiplier) ^ keyLong, cut to 16 bits, so
                // index 0 gets only keyLong's low bits, and repeating the transform restores the
                // input.
                output[IndexXorCipherState.index] = (char) (int) (input[IndexXorCipherState.index] ^ IndexXorCipherState.index * IndexXorCipherState.multiplier ^ keyLong);
                IndexXorCipherState.index++;
            }
            result = new String(output);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
