/*
 * Handles an uncaught throwable. It reports the throwable through ErrorReporter with a message
 * built from three decoded strings and true as the last flag, then clears the AdManager's state.
 * When adManager.defaultHandler is stored, the thread and throwable are forwarded to it. Otherwise
 * the process is killed and System.exit(10) is called, returning quietly if either call raises
 * SecurityException. The strings come from decode, which shifts, rotates and optionally reverses
 * characters under ShiftDecoder.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

final class UncaughtExceptionReporter implements Thread.UncaughtExceptionHandler {
    private static int stepCount = 0;
    private static int stepPhase = 1;
    /**
     * This is subtracted from every char after offset is added, so the net shift is offset - 162;
     * an offset of 266 shifts each char by 104.
     */
    private static int charShift = 162;
    private AdManager adManager;

    UncaughtExceptionReporter(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable e) {
        int unused = 2 % 2;
        int next = stepPhase + 63;
        stepCount = next % 128;
        int parity = next % 2;
        int firstRotation = View.resolveSizeAndState(0, 0, 0) + 4;
        int firstLength = 9 - (ViewConfiguration.getTouchSlop() >> 8);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        String first = decode(firstRotation, "", false, firstLength,
                267 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)).intern();
        int secondRotation = Color.green(0) + 14;
        float minVolume = AudioTrack.getMinVolume();
        String second = decode(secondRotation,
                "", true,
                18 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 264).intern();
        int thirdRotation = 8 - TextUtils.lastIndexOf("", '0');
        int thirdLength = -16777207 - Color.rgb(0, 0, 0);
        float minVolume1 = AudioTrack.getMinVolume();
        // The second and third decoded strings are joined into one message.
        ErrorReporter.report(first, second
                + decode(thirdRotation, "", true, thirdLength,
                (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1) + 261).intern(), e, true);
        // State is cleared before the hand-off, because the forwarded handler or the kill can end
        // the process.
        adManager.clearState();
        switch (adManager.defaultHandler != null ? 31 : 55) {
            case 31:
                // Returning right after forwarding leaves whatever follows to the stored handler.
                adManager.defaultHandler.uncaughtException(thread, e);
                return;
            default:
                {
                    try {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(10);
                    } catch (SecurityException ignored) {
                        return;
                    }
                    int after = stepCount + 105;
                    stepPhase = after % 128;
                    int afterParity = after % 2;
                    return;
                }
        }
    }

    /**
     * Each of length chars is taken from s and shifted by offset - charShift, so s must hold at
     * least length chars. A positive rotation then rotates left: with length 9 and rotation 4, the
     * result is copy[4..8] followed by copy[0..3], and rotation must not exceed length. reverse
     * finally flips the order.
     */
    private static String decode(int rotation, String s, boolean reverse, int length, int offset) {
        char[] source = s != null ? s.toCharArray() : null;
        String result;
        synchronized (ShiftDecoder.lock) {
            char[] chars = new char[length];
            ShiftDecoder.index = 0;
            while (ShiftDecoder.index < length) {
                ShiftDecoder.current = source[ShiftDecoder.index];
                chars[ShiftDecoder.index] = (char) (ShiftDecoder.current + offset);
                chars[ShiftDecoder.index] -= charShift;
                ShiftDecoder.index++;
            }
            if (rotation > 0) {
                ShiftDecoder.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - ShiftDecoder.rotation, ShiftDecoder.rotation);
                System.arraycopy(copy, ShiftDecoder.rotation, chars, 0, length - ShiftDecoder.rotation);
            }
            if (reverse) {
                char[] reversed = new char[length];
                ShiftDecoder.index = 0;
                while (ShiftDecoder.index < length) {
                    reversed[ShiftDecoder.index] = chars[length - ShiftDecoder.index - 1];
                    ShiftDecoder.index++;
                }
                chars = reversed;
            }
            result = new String(chars);
        }
        return result;
    }
}
