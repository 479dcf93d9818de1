/*
 * Describes the Moloco network to the bridge layer by giving a display name, an adapter name, the
 * Moloco class and a new MolocoAdapter. Both names come from decodeShifted, which shifts each
 * character by a fixed amount, rotates the array left and then reverses it. It holds the
 * CharCipherState lock while doing so because its index and shift are static fields of that class.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.moloco.sdk.publisher.Moloco;

public final class MolocoProvider extends AdUnitInfo {
    @Override
    public final String getName() {
        // Length, offset and rotation are each a constant plus a platform value, so the decode
        // output depends on those platform calls.
        return decodeShifted(31 + KeyEvent.normalizeMetaState(0), true, 158 + (android.os.Process.myPid() >> 22),
                "", 13 + (int)(ViewConfiguration.getWindowTouchSlop() >> 8)).intern();
    }

    @Override
    public final Class getSdkClass() {
        return Moloco.class;
    }

    @Override
    public final AdapterBase createAdapter() {
        return new MolocoAdapter(this.getAdapterName());
    }


    @Override
    public final String getAdapterName() {
        return decodeShifted(6 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), true,
                MotionEvent.axisFromString("") + 169, "", ExpandableListView.getPackedPositionType(0L) + 5).intern();
    }
    
    /**
     * Subtracted from every character after the offset is added.
     */
    private static int keySeed = 60;

    /**
     * Decodes a string by shifting each character, rotating the result left
     * by shiftAmount and optionally reversing it.
     */
    private static String decodeShifted(int length, boolean reverse, int offset, String input, int shiftAmount) {
        // Input must hold at least length characters, or the loop below indexes past its end.
        char[] value = input != null ? input.toCharArray() : null;

        synchronized (CharCipherState.lock) {
            char[] result = new char[length];
            CharCipherState.index = 0;

            while (CharCipherState.index < length) {
                CharCipherState.current = value[CharCipherState.index];
                // The net shift is offset minus keySeed, so offset 158 moves each character up by
                // 98.
                result[CharCipherState.index] = (char) (CharCipherState.current + offset);
                result[CharCipherState.index] -= MolocoProvider.keySeed;
                CharCipherState.index++;
            }

            // A rotation of 0 or less is skipped; a rotation larger than length makes arraycopy
            // throw.
            if (shiftAmount > 0) {
                CharCipherState.shift = shiftAmount;
                char[] buffer = new char[length];
                System.arraycopy(result, 0, buffer, 0, length);
                // Together these copies rotate left: with length 6 and shift 2, the output is
                // elements 2 to 5 followed by 0 and 1.
                System.arraycopy(buffer, 0, result, length - CharCipherState.shift, CharCipherState.shift);
                System.arraycopy(buffer, CharCipherState.shift, result, 0, length - CharCipherState.shift);
            }

            // Reversal runs after the rotation, so swapping these two steps would change the
            // result.
            if (reverse) {
                char[] buffer = new char[length];
                CharCipherState.index = 0;
                while (CharCipherState.index < length) {
                    buffer[CharCipherState.index] = result[length - CharCipherState.index - 1];
                    CharCipherState.index++;
                }
                result = buffer;
            }

            return new String(result);
        }
    }
}
