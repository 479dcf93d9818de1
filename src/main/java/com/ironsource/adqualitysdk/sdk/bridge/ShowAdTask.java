/*
 * Starts an ad request. It asks the controller's adRequester for a decoded target string and
 * passes a new AdLoadListener bound to this task, so the result arrives at
 * AdLoadListener.onResult. Its decrypt differs from the other tasks': it shifts each char by
 * offset minus charShift, rotates the array left by rotation places, and may reverse it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;

final class ShowAdTask extends AsyncTask {
    // Counters that pick the branch taken in runTask.
    private static int flowState = 0;
    private static int flowStep = 1;
    private static int charShift = 105;

    final AdRequestTask adRequestTask;

    ShowAdTask(AdRequestTask adRequestTask) {
        this.adRequestTask = adRequestTask;
    }

    @Override
    public final void runTask() {
        int unused = 2 % 2;
        // The ShowAdTask reference in the listener gives AdLoadListener and LoadAdTask access to
        // adRequestTask and its ad flow.
        this.adRequestTask.adFlow.controller.adRequester
                .request(decrypt("",
                TextUtils.getOffsetAfter("", 0) + 14, false, 205 - (ViewConfiguration.getLongPressTimeout() >> 16),
                Gravity.getAbsoluteGravity(0, 0) + 13).intern(), new AdLoadListener(this));
        // The counter is updated after request returns and has no effect on the request.
        int next = flowState + 15;
        flowStep = next % 128;
        int unusedParity = next % 2;
    }

    // Decodes an obfuscated string constant: shift, rotate, then optionally reverse.
    private static String decrypt(String str, int charCount, boolean reverse, int offset, int rotation) {
        char[] charArray = str != null ? str.toCharArray() : null;
        String decoded;
        synchronized (CharCipherState.lock) {
            // Only the first charCount input chars are read, so the input must be at least that
            // long.
            char[] cArr = new char[charCount];
            CharCipherState.index = 0;
            while (CharCipherState.index < charCount) {
                CharCipherState.array = charArray[CharCipherState.index];
                cArr[CharCipherState.index] = (char) (CharCipherState.array + offset);
                // The net change per char is offset minus charShift; with offset 110 and charShift
                // 105, 'a' becomes 'f'.
                cArr[CharCipherState.index] -= charShift;
                CharCipherState.index++;
            }
            // rotation must not exceed charCount, or arraycopy throws; zero or a negative value
            // skips the rotation.
            if (rotation > 0) {
                CharCipherState.shiftAmount = rotation;
                char[] cArr2 = new char[charCount];
                System.arraycopy(cArr, 0, cArr2, 0, charCount);
                // This is a left rotation: with charCount 5 and rotation 2, ABCDE becomes CDEAB,
                // and the first rotation chars move to the end.
                System.arraycopy(cArr2, 0, cArr, charCount - CharCipherState.shiftAmount, CharCipherState.shiftAmount);
                System.arraycopy(cArr2, CharCipherState.shiftAmount, cArr, 0, charCount - CharCipherState.shiftAmount);
            }
            // Reversal runs after rotation, so swapping the two steps would give a different
            // string.
            if (reverse) {
                char[] cArr4 = new char[charCount];
                CharCipherState.index = 0;
                while (CharCipherState.index < charCount) {
                    cArr4[CharCipherState.index] = cArr[charCount - CharCipherState.index - 1];
                    CharCipherState.index++;
                }
                cArr = cArr4;
            }
            decoded = new String(cArr);
        }
        return decoded;
    }
}
