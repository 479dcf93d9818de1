/*
 * Accepts report requests and runs them in the background once the reporter is started. The
 * constructor wraps the application context in a ReportClient. start connects that client and sets
 * a flag. send checks the URI, then passes a RequestSource and the callback to dispatch. dispatch
 * queues a FetchTask on TaskRunner only after start has run; before that it logs an error and
 * drops the request. The static callIndex and nextIndex counters are shared by all instances.
 * getSender, start, send and dispatch rewrite them modulo 128, and their parity picks between
 * branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;

import org.json.JSONObject;

public final class EventReporter {
    /**
     * Each update adds a constant to the other counter and keeps the result modulo 128, so values
     * stay in 0..127. For example, start with nextIndex 1 sets callIndex to 82.
     */
    static int callIndex = 0;
    static int nextIndex = 1;
    /**
     * Cloned at the start of every decodeString call, so the key expansion works on a copy rather
     * than on this shared array.
     */
    private static int[] keyTable = {};
    /**
     * Written only by start and read by dispatch. While it is false, requests are logged as errors
     * instead of being run.
     */
    private boolean started = false;
    /**
     * Built from the application context, so a short-lived context passed to the constructor is
     * not held. FetchTask reads this field directly to check readiness and to queue work.
     */
    final ReportClient sender;

    /**
     * Deferred producer of a response. FetchTask calls fetch, and any exception it throws becomes
     * an error message for the callback.
     */
    interface ResultSource {
        HttpResponse fetch();
    }

    public EventReporter(Context androidContext) {
        this.sender = new ReportClient(androidContext.getApplicationContext());
    }

    public final ReportClient getSender() {
        int i = 2 % 2;
        int i3 = callIndex + 39;
        nextIndex = i3 % 128;
        boolean even = true;
        if (i3 % 2 != 0) {
            even = false;
        }
        ReportClient client = this.sender;
        if (even) {
            try {
                int i4 = 31 / 0;
            } catch (Throwable t) {
                throw t;
            }
        }
        return client;
    }

    /**
     * Connects the client first and then marks the reporter started. Both parity branches do the
     * same work, so the order is always connect, then set the flag.
     */
    public final void start() {
        int i = 2 % 2;
        int i3 = nextIndex + 81;
        callIndex = i3 % 128;
        boolean even = false;
        if (i3 % 2 == 0) {
            even = true;
        }
        ReportClient client = this.sender;
        if (even) {
            client.connect();
            this.started = true;
            return;
        }
        client.connect();
        this.started = true;
    }

    /**
     * A null or empty uri is only logged and onReport is never called. Any other uri is wrapped
     * with data in a RequestSource and handed to dispatch.
     */
    public final void send(String uri, JSONObject data, ReportCallback onReport) {
        int i = 2 % 2;
        boolean isEmpty = TextUtils.isEmpty(uri);
        String tag;
        String message;
        if (isEmpty) {
            int i2;
            int i3 = nextIndex + 101;
            callIndex = i3 % 128;
            boolean even = true;
            if (i3 % 2 != 0) {
                i2 = 68;
                tag = decodeString(new int[0], i2 % View.getDefaultSize(1, 0)).intern();
                message = decodeString(new int[0], 3 >> TextUtils.getCapsMode("", 1, 1)).intern();
            } else {
                i2 = 14;
                tag = decodeString(new int[0], i2 - View.getDefaultSize(0, 0)).intern();
                message = decodeString(new int[0], TextUtils.getCapsMode("", 0, 0) + 77).intern();
            }
            Logger.log(tag, message);
            int i4 = callIndex + 61;
            nextIndex = i4 % 128;
            if (i4 % 2 != 0) {
                even = false;
            }
            if (!even) {
                return;
            }
            try {
                int i5 = 85 / 0;
                return;
            } catch (Throwable t) {
                throw t;
            }
        }
        dispatch(onReport, new RequestSource(data, uri));
    }

    /**
     * The callback is reached only through the queued FetchTask. Without start, onReport is never
     * invoked, so callers get no reply at all.
     */
    final void dispatch(ReportCallback onReport, ResultSource resultSource) {
        int i = 2 % 2;
        int i2 = callIndex + 55;
        nextIndex = i2 % 128;
        int branch = i2 % 2 == 0 ? 80 : 40;
        boolean wasStarted = this.started;
        String tag;
        String message;
        switch (branch) {
            case 40:
                break;
            default:
                try {
                    int i3 = 62 / 0;
                } catch (Throwable t) {
                    throw t;
                }
                break;
        }
        if (wasStarted) {
            // The task keeps this reporter so it can use its client, and it carries the callback
            // and source to the background run.
            TaskRunner.execute(new FetchTask(this, onReport, resultSource));
            i2 = callIndex + 47;
            nextIndex = i2 % 128;
            if (i2 % 2 != 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable t) {
                throw t;
            }
        }
        // This branch runs only when start has not been called. It logs at error level, unlike the
        // warning path in send, and then returns without further work.
        tag = decodeString(new int[0], 14 - (Process.myPid() >> 22)).intern();
        message = decodeString(new int[0], 63 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern();
        Logger.logError(tag, message);
    }

    // Decodes an obfuscated string from packed cipher blocks and returns its first length characters.
    private static String decodeString(int[] buffer, int length) {
        String result;
        // The cipher works through static fields of CipherState, so the whole decode holds its
        // lock to keep concurrent calls from mixing their values.
        synchronized (CipherState.LOCK) {
            char[] chars = new char[4];
            // Each int carries two chars. The loop takes two ints per step and writes four chars,
            // so the output is twice as long as the buffer.
            char[] intermediate = new char[buffer.length << 1];
            int[] keys = (int[]) keyTable.clone();
            CipherState.index = 0;
            while (CipherState.index < buffer.length) {
                chars[0] = (char) (buffer[CipherState.index] >> 16);
                chars[1] = (char) buffer[CipherState.index];
                chars[2] = (char) (buffer[CipherState.index + 1] >> 16);
                chars[3] = (char) buffer[CipherState.index + 1];
                CipherState.left = (chars[0] << 16) + chars[1];
                CipherState.right = (chars[2] << 16) + chars[3];
                CipherState.expandKeys(keys);
                // Sixteen rounds, each mixing a round key into the left half and feeding a
                // function of it into the right half, then swapping the halves.
                for (int i = 0; i < 16; i++) {
                    CipherState.left ^= keys[i];
                    CipherState.right ^= CipherState.mix(CipherState.left);
                    int tmp = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = tmp;
                }
                // Undoes the last swap, then mixes in keys 16 and 17 to finish the block.
                int tmp = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = tmp;
                CipherState.right ^= keys[16];
                CipherState.left ^= keys[17];
                int highLeft = CipherState.left;
                int highRight = CipherState.right;
                chars[0] = (char) (CipherState.left >>> 16);
                chars[1] = (char) CipherState.left;
                chars[2] = (char) (CipherState.right >>> 16);
                chars[3] = (char) CipherState.right;
                CipherState.expandKeys(keys);
                intermediate[CipherState.index << 1] = chars[0];
                intermediate[(CipherState.index << 1) + 1] = chars[1];
                intermediate[(CipherState.index << 1) + 2] = chars[2];
                intermediate[(CipherState.index << 1) + 3] = chars[3];
                CipherState.index += 2;
            }
            // Keeps the first length chars. length must lie between 0 and the decoded size, or the
            // String constructor throws.
            result = new String(intermediate, 0, length);
        }
        return result;
    }
}
