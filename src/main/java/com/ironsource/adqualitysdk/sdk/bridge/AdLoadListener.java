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
        TaskRunner.execute(new LoadAdTask(this, isEmpty));
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(String str, int key) {
        char[] c = str != null ? str.toCharArray() : null;
        String decoded;
        synchronized (StringDecoder2.lock) {
            char[] result = StringDecoder2.prepareChars(cipherKey, c, key);
            StringDecoder2.position = 4;
            while (StringDecoder2.position < result.length) {
                StringDecoder2.offset = StringDecoder2.position - 4;
                result[StringDecoder2.position] = (char) (result[StringDecoder2.position] ^ result[StringDecoder2.position % 4] ^ StringDecoder2.offset * cipherKey);
                StringDecoder2.position++;
            }
            decoded = new String(result, 4, result.length - 4);
        }
        return decoded;
    }
}
