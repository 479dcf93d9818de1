/*
 * Delivers a finished request to its callback, pairing the response with a message made of a
 * decoded prefix and the HTTP status code. runTask takes the code from the response's status, or
 * uses -1 when the response is null. It then calls onReport with the original response, so a null
 * response reaches the callback as null. decodeString follows the same pairwise 16-round routine
 * as FetchTask but with its own four keys, and it shares TeaBlockState's lock and index with that
 * class.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

final class SendResultTask extends AsyncTask {
    private static int counterA = 0;
    private static int counterB = 1;
    private static char keyOne = 643;
    private static char keyTwo = 4375;
    private static char keyThree = 17131;
    private static char keyFour = 2952;
    private ReportCallback callback;
    /**
     * Null when the source produced nothing, and runTask then reports code -1.
     */
    private HttpResponse result;

    SendResultTask(HttpResponse result, ReportCallback callback) {
        this.result = result;
        this.callback = callback;
    }

    /**
     * The message is the decoded prefix followed by the code. A 404 status gives the prefix then
     * 404, and a null response gives the prefix then -1.
     */
    @Override
    public final void runTask() throws Exception {
        int i = 2 % 2;
        boolean odd = true;
        int code;
        if (this.result != null) {
            int i2 = counterB + 67;
            counterA = i2 % 128;
            if (i2 % 2 == 0) {
                odd = false;
            }
            HttpResponse response = this.result;
            if (odd) {
                code = response.getStatus().getCode();
                try {
                    int i3 = 11 / 0;
                } catch (Throwable t) {
                    throw t;
                }
            } else {
                code = response.getStatus().getCode();
            }
        } else {
            int i4 = counterB + 119;
            counterA = i4 % 128;
            if (i4 % 2 == 0) {
                odd = false;
            }
            // -1 cannot be an HTTP status code, so the callback can tell that no response arrived.
            code = -1;
            if (odd) {
                int i5 = 3 / 3;
            }
        }
        ReportCallback reportCallback = this.callback;
        HttpResponse reportedResult = this.result;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(decodeString("", 69 + View.combineMeasuredStates(0, 0)).intern());
        stringBuilder.append(code);
        // The callback gets the same response object FetchTask fetched, unchanged.
        reportCallback.onReport(reportedResult, stringBuilder.toString());
    }

    // Decodes an obfuscated string with a TEA-style cipher and returns its first length characters.
    private static String decodeString(String convertedSource, int length) {
        char[] input = convertedSource != null ? convertedSource.toCharArray() : null;
        String result;
        // Shares TeaBlockState.LOCK and TeaBlockState.index with FetchTask's decoder, so the two
        // decoders never run at the same time.
        synchronized (TeaBlockState.LOCK) {
            char[] output = new char[input.length];
            TeaBlockState.index = 0;
            char[] block = new char[2];
            while (TeaBlockState.index < input.length) {
                block[0] = input[TeaBlockState.index];
                block[1] = input[TeaBlockState.index + 1];
                // The starting sum and step match FetchTask's routine. Only the four key words
                // differ, so the same input decodes differently here.
                int sum = 58224;
                for (int i = 0; i < 16; i++) {
                    block[1] -= block[0] + sum ^ (block[0] << 4) + keyOne ^ (block[0] >>> 5) + keyThree;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + keyFour ^ (block[1] >>> 5) + keyTwo;
                    sum -= 40503;
                }
                output[TeaBlockState.index] = block[0];
                output[TeaBlockState.index + 1] = block[1];
                TeaBlockState.index += 2;
            }
            result = new String(output, 0, length);
        }
        return result;
    }
}
