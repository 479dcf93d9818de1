/*
 * Runs one report request and routes its outcome back to the callback through MainThread.post.
 * runTask forwards to fetchAndSend, which asks whether the reporter's client is ready. If it is,
 * fetchAndSend calls the source, logs the response body and posts a SendResultTask. If the fetch
 * throws, it posts the callback directly with a null response and an error message. If the client
 * is not ready, scheduleFetch wraps the same callback and source in a PendingFetchTask and gives
 * it to the client's queue.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.view.ViewConfiguration;

final class FetchTask extends AsyncTask {
    private static int counterA = 0;
    private static int counterB = 1;
    /**
     * Four 16-bit key words for decodeString. keyOne and keyThree feed the update of the second
     * char of each pair, and keyFour and keyTwo the first.
     */
    private static char keyOne = 13162;
    private static char keyTwo = 35610;
    private static char keyThree = 20506;
    private static char keyFour = 52797;
    private ReportCallback callback;
    /**
     * Gives access to the reporter's client for the readiness check and for queueing when the
     * client is not ready.
     */
    final EventReporter reporter;
    private EventReporter.ResultSource source;

    FetchTask(EventReporter reporter, ReportCallback callback, EventReporter.ResultSource source) {
        this.reporter = reporter;
        this.callback = callback;
        this.source = source;
    }

    @Override
    public final void runTask() {
        int i = 2 % 2;
        int i2 = counterA + 89;
        counterB = i2 % 128;
        if (i2 % 2 != 0) {
        }
        fetchAndSend(this.callback, this.source);
        i2 = counterA + 115;
        counterB = i2 % 128;
        i2 %= 2;
    }

    void fetchAndSend(final ReportCallback callback, final EventReporter.ResultSource source) {
        int i = 2 % 2;
        i = counterA + 121;
        counterB = i % 128;
        i %= 2;
        boolean isReady = this.reporter.sender.isReady();
        if (isReady) {
            try {
                final HttpResponse fetched = source.fetch();
                // A null response skips body logging but still goes through SendResultTask, which
                // reports it with code -1.
                if (fetched == null) {
                    MainThread.post(new SendResultTask(fetched, callback));
                    return;
                }
                // The body is read only to build the log line. The callback receives the
                // HttpResponse itself, not this string.
                final String body = HttpJsonClient.getBody(fetched);
                String tag = decodeString("", 14 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(decodeString("", 46 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern());
                stringBuilder.append(body);
                Logger.logMessage(tag, stringBuilder.toString());
                MainThread.post(new SendResultTask(fetched, callback));
            } catch (Exception e) {
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(decodeString("", 29 - ImageFormat.getBitsPerPixel(0)).intern());
                stringBuilder2.append(e.getLocalizedMessage());
                final String message = stringBuilder2.toString();
                MainThread.post(() -> callback.onReport(null, message));
                return;
            }
            i = counterB + 43;
            counterA = i % 128;
            if (i % 2 != 0) {
                try {
                    throw null;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return;
        }
        // Not ready: the request is queued on the client instead of failing, with the same
        // callback and source.
        scheduleFetch(callback, source);
    }

    private void scheduleFetch(final ReportCallback callback, final EventReporter.ResultSource source) {
        int i = 2 % 2;
        this.reporter.sender.enqueue(new PendingFetchTask(this, callback, source));
        int i2 = counterB + 77;
        counterA = i2 % 128;
        if (i2 % 2 != 0) {
            try {
                int i3 = 19 / 0;
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    // Decodes an obfuscated string with a TEA-style cipher and returns its first length characters.
    private static String decodeString(String convertedSource, int length) {
        char[] input = convertedSource != null ? convertedSource.toCharArray() : null;
        String result;
        // Holds TeaBlockState's lock for the whole decode, because the block index is a shared
        // static field also used by SendResultTask.
        synchronized (TeaBlockState.LOCK) {
            char[] output = new char[input.length];
            TeaBlockState.index = 0;
            char[] block = new char[2];
            // Chars are taken in pairs. Each assignment to a block entry is truncated to 16 bits,
            // so all round arithmetic wraps modulo 65536.
            while (TeaBlockState.index < input.length) {
                block[0] = input[TeaBlockState.index];
                block[1] = input[TeaBlockState.index + 1];
                // 58224 equals 16 × 40503 modulo 65536, so after sixteen subtractions the low 16
                // bits of sum are 0. For example, after the first round sum is 17721.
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
            // Only the first length decoded chars are kept, and length may not exceed the input
            // length.
            result = new String(output, 0, length);
        }
        return result;
    }
}
