/*
 * Supplies the IronSourceAdQuality class, a TeaStringDecoder adapter and two strings. getName and
 * getAdapterName build their strings with decode, a 16-round block routine keyed by a copy of
 * keySchedule. createAdapter passes the getAdapterName string to the adapter. The public methods
 * advance the static counters flowState and flowToggle, and their parity picks each branch. decode
 * holds StringDecoderState.lock while it uses that class's shared index, left and right fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

public final class ZoomTimeoutInfo extends AdUnitInfo {
    // Counters that select the branch taken in each method
    private static int flowState = 0;
    private static int flowToggle = 1;
    private static int[] keySchedule = {};

    @Override
    public final String getName() {
        int zero = 2 % 2;
        int step = flowState + 67;
        flowToggle = step % 128;
        String s;
        if (step % 2 == 0) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            s = decode(new int[]{}, 77 % (zoomControlsTimeout < 1L ? -1 : zoomControlsTimeout == 1L ? 0 : 1));
        } else {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // A positive zoom timeout makes the sign term 1, so the string is cut to 51
            // characters.
            s = decode(new int[]{}, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 50);
        }
        String intern = s.intern();
        int step2 = flowToggle + 1;
        flowState = step2 % 128;
        if (step2 % 2 != 0) {
            throw null;
        }
        return intern;
    }

    @Override
    public final Class getSdkClass() {
        int zero = 2 % 2;
        int step = flowState + 33;
        flowToggle = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        int step2 = flowState + 99;
        flowToggle = step2 % 128;
        if (step2 % 2 == 0) {
            ((ZoomTimeoutInfo) null).superHashCode();
            throw null;
        }
        return IronSourceAdQuality.class;
    }

    @Override
    public final AdapterBase createAdapter() {
        int zero = 2 % 2;
        TeaStringDecoder teaStringDecoder = new TeaStringDecoder(getAdapterName());
        int step = flowState + 73;
        flowToggle = step % 128;
        int parity = step % 2;
        return teaStringDecoder;
    }

    @Override
    public final String getAdapterName() {
        int zero = 2 % 2;
        int step = flowState + 63;
        flowToggle = step % 128;
        int parity = step % 2;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // While elapsedRealtime is positive, the sign term is 1 and the adapter name is 15
        // characters long.
        String intern = decode(new int[]{}, 16 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern();
        int step2 = flowToggle + 21;
        flowState = step2 % 128;
        if (step2 % 2 != 0) {
            ((ZoomTimeoutInfo) null).superHashCode();
            throw null;
        }
        return intern;
    }

    // Decodes packed character blocks with a 16-round Feistel cipher
    private static String decode(int[] data, int length) {
        String result;
        synchronized (StringDecoderState.lock) {
            char[] block = new char[4];
            char[] output = new char[data.length << 1];
            // decode works on a clone because expandKey is passed this array, so the static
            // schedule itself is never handed out; it needs at least 18 entries.
            int[] key = (int[]) keySchedule.clone();
            StringDecoderState.index = 0;
            // Each pass reads two ints, or four chars, so data.length must be even or data[index +
            // 1] throws.
            while (StringDecoderState.index < data.length) {
                block[0] = (char) (data[StringDecoderState.index] >> 16);
                block[1] = (char) data[StringDecoderState.index];
                block[2] = (char) (data[StringDecoderState.index + 1] >> 16);
                block[3] = (char) data[StringDecoderState.index + 1];
                StringDecoderState.left = (block[0] << 16) + block[1];
                StringDecoderState.right = (block[2] << 16) + block[3];
                StringDecoderState.expandKey(key);
                for (int roundIndex = 0; roundIndex < 16; roundIndex++) {
                    // In each round, left is XORed with the round key, passed through round and
                    // mixed into right, and then the halves swap.
                    StringDecoderState.right = StringDecoderState.round(StringDecoderState.left ^= key[roundIndex]) ^ StringDecoderState.right;
                    int tmp = StringDecoderState.left;
                    StringDecoderState.left = StringDecoderState.right;
                    StringDecoderState.right = tmp;
                }
                // Undoes the swap left by the final round before whitening.
                int last = StringDecoderState.left;
                StringDecoderState.left = StringDecoderState.right;
                StringDecoderState.right = last;
                // After the last rounds, key[16] and key[17] are XORed into the two halves.
                StringDecoderState.right = last ^ key[16];
                StringDecoderState.left ^= key[17];
                int outLeft = StringDecoderState.left;
                int outRight = StringDecoderState.right;
                block[0] = (char) (StringDecoderState.left >>> 16);
                block[1] = (char) StringDecoderState.left;
                block[2] = (char) (StringDecoderState.right >>> 16);
                block[3] = (char) StringDecoderState.right;
                StringDecoderState.expandKey(key);
                // index moves in steps of 2, so index << 1 moves in steps of 4; for example, index
                // 2 fills output[4] to output[7].
                output[StringDecoderState.index << 1] = block[0];
                output[(StringDecoderState.index << 1) + 1] = block[1];
                output[(StringDecoderState.index << 1) + 2] = block[2];
                output[(StringDecoderState.index << 1) + 3] = block[3];
                StringDecoderState.index += 2;
            }
            // length must be at most data.length * 2, and any characters past it are dropped.
            result = new String(output, 0, length);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
