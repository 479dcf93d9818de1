/*
 * Receives the string result of an ad request. On an empty result it first sends a tracking event
 * through the controller's adRequester. Either way it then schedules a LoadAdTask that carries
 * whether the result was empty. The static counters change on every call but do not change which
 * work is done. decrypt rebuilds a string constant under the shared PrefixXorState lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.ViewConfiguration;

final class AdLoadListener implements AdRequester.StringCallback {
    // Counters that pick the branch taken in onResult.
    private static int flowState = 0;
    private static int flowStep = 1;
    private static long cipherKey = -1296698730471629185L;
    final ShowAdTask showAdTask;

    AdLoadListener(ShowAdTask showAdTask) {
        this.showAdTask = showAdTask;
    }

    @Override
    public final void onResult(String str) {
        int unused = 2 % 2;
        int next = flowState + 35;
        flowStep = next % 128;
        int unusedParity = next % 2;
        boolean isEmpty = TextUtils.isEmpty(str);
        // Case 0 is a non-empty result, which skips tracking.
        switch (isEmpty ? 1 : 0) {
            case 0:
                break;
            default:
                {
                    this.showAdTask.adRequestTask.adFlow.controller.adRequester
                            .track(decrypt("",
                            -ImageFormat.getBitsPerPixel(0)).intern(),
                            decrypt("",
                            (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1).intern(), null);
                    int trackStep = flowStep + 55;
                    flowState = trackStep % 128;
                    if (trackStep % 2 != 0) {}
                    break;
                }
        }
        // This runs for empty and non-empty results alike; LoadAdTask passes the flag on to
        // AdRequestFactory.create.
        TaskRunner.execute(new LoadAdTask(this, isEmpty));
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(String str, int key) {
        char[] c = str != null ? str.toCharArray() : null;
        String decoded;
        // The lock guards the static position and offset fields of PrefixXorState, which every
        // caller of this routine shares.
        synchronized (PrefixXorState.lock) {
            char[] result = PrefixXorState.prepareChars(cipherKey, c, key);
            // The first four chars of the prepared array act as a repeating key and are left out
            // of the output, so the result is four chars shorter.
            PrefixXorState.position = 4;
            while (PrefixXorState.position < result.length) {
                PrefixXorState.offset = PrefixXorState.position - 4;
                // Each later char is XORed with one of the four key chars, chosen by position
                // modulo 4, and with its offset times cipherKey, truncated to a char.
                result[PrefixXorState.position] = (char) (result[PrefixXorState.position] ^ result[PrefixXorState.position % 4] ^ PrefixXorState.offset * cipherKey);
                PrefixXorState.position++;
            }
            decoded = new String(result, 4, result.length - 4);
        }
        return decoded;
    }
}
