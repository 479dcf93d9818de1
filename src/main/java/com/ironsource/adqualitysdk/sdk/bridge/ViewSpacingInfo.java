/*
 * Supplies the IronSourceAdQuality class, a ShortArrayStringDecoder adapter and two strings.
 * getName and getAdapterName build their strings by having decode XOR a slice of keyChars.
 * createAdapter passes the getAdapterName string to the adapter. The public methods advance the
 * static counters flowState and flowToggle, and their parity picks each branch. decode holds
 * DecodeState.lock while it uses the shared DecodeState.index.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

public final class ViewSpacingInfo extends AdUnitInfo {
    // Counters that select the branch taken in each method
    private static int flowState = 0;
    private static int flowToggle = 1;
    private static char[] keyChars = {};
    /**
     * Multiplied by the character position, so each output character is masked by a different
     * value.
     */
    private static long keyStep = -3015286477703362408L;

    @Override
    public final String getName() {
        int zero = 2 % 2;
        int step = flowToggle + 39;
        flowState = step % 128;
        String s;
        if (step % 2 == 0) {
            // The shifted timeouts are normally 0, so this branch uses key 41773, offset 0 and a
            // length of ImageFormat.getBitsPerPixel(0) + 52.
            s = decode((char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 41773),
                    ViewConfiguration.getScrollDefaultDelay() >> 16, ImageFormat.getBitsPerPixel(0) + 52);
        } else {
            s = decode((char) (41773 - (ViewConfiguration.getDoubleTapTimeout() >>> 19)),
                    ViewConfiguration.getScrollDefaultDelay() << 118, 17 % ImageFormat.getBitsPerPixel(0));
        }
        String intern = s.intern();
        int step2 = flowState + 35;
        flowToggle = step2 % 128;
        int parity = step2 % 2;
        return intern;
    }

    @Override
    public final Class getSdkClass() {
        int zero = 2 % 2;
        int step = flowToggle + 55;
        flowState = step % 128;
        int parity = step % 2;
        int step2 = flowToggle + 89;
        flowState = step2 % 128;
        if (step2 % 2 != 0) {
            throw null;
        }
        return IronSourceAdQuality.class;
    }

    @Override
    public final AdapterBase createAdapter() {
        int zero = 2 % 2;
        // The adapter is given the getAdapterName string.
        ShortArrayStringDecoder shortArrayStringDecoder = new ShortArrayStringDecoder(getAdapterName());
        int step = flowToggle + 79;
        flowState = step % 128;
        if (step % 2 != 0) {
            ((ViewSpacingInfo) null).superHashCode();
            throw null;
        }
        return shortArrayStringDecoder;
    }

    @Override
    public final String getAdapterName() {
        int zero = 2 % 2;
        int step = flowState + 75;
        flowToggle = step % 128;
        char key;
        int offset;
        int length;
        if (step % 2 == 0) {
            key = (char) (ViewConfiguration.getWindowTouchSlop() - 10);
            offset = 36 / (ViewConfiguration.getDoubleTapTimeout() % 46);
            long uptimeMillis = SystemClock.uptimeMillis();
            length = 36 << (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        } else {
            key = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
            // When the timeouts are small, key is 0 and offset is 51, and a positive uptime gives
            // length 1 + 10 = 11, so the string reads keyChars[51..61].
            offset = 51 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            long uptimeMillis = SystemClock.uptimeMillis();
            length = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 10;
        }
        String intern = decode(key, offset, length).intern();
        int step2 = flowToggle + 43;
        flowState = step2 % 128;
        int parity = step2 % 2;
        return intern;
    }

    // XORs a slice of the key table with a position-dependent value
    private static String decode(char key, int offset, int length) {
        String result;
        synchronized (DecodeState.lock) {
            char[] output = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // offset + length must not exceed keyChars.length, or this throws
                // ArrayIndexOutOfBoundsException; the position term is zero at index 0.
                output[DecodeState.index] = (char) (int) (keyChars[DecodeState.index + offset] ^ DecodeState.index * keyStep ^ key);
                DecodeState.index++;
            }
            result = new String(output);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
