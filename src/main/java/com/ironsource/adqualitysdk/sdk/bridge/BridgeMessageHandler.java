/*
 * Routes messages that a WebView bridge posts back to the owning TrackerSession, forwards
 * page-load callbacks to the main thread, and wraps outgoing messages for the session.
 * handleMessage splits the raw text into an action and a URL-encoded JSON payload. It compares the
 * action with decoded string constants and calls the matching session method, passing the parsed
 * payload and session.buildState(view). Page-load callbacks travel runAsync → GatedDispatchTask,
 * which checks the session's settings, → scheduleDispatch → DispatchTask. Both private decoders
 * serialize on static lock objects, so concurrent callers never interleave their shared index
 * state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import org.json.JSONObject;

final class BridgeMessageHandler<T> implements ViewListener {
    /**
     * Package-visible so GatedDispatchTask can read allowInjection and allowedPrefixes through it.
     */
    final TrackerSession<T> session;

    BridgeMessageHandler(TrackerSession<T> session) {
        this.session = session;
    }

    @Override
    public final void handleMessage(WebView view, String bridge, String raw) {
        // raw must contain '?': the action is everything before the first '?' and the payload
        // everything after it, so "a?b?c" gives action "a" and payload "b?c".
        int i = raw.indexOf('?');
        String action = raw.substring(0, i);
        String payload = raw.substring(i + 1);
        // These two readings are used only to build arguments for the decoder calls in the branch
        // tests below.
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // Branches are tested in order and the first match wins; an action that matches none of
        // them is ignored.
        if (action.equals(decodeString(TextUtils.indexOf("", "") + 5, "", true, 6 - Color.argb(0, 0, 0, 0), View.combineMeasuredStates(0, 0) + 204).intern())) {
            session.refreshView(view);
        } else if (action.equals(decodeString(TextUtils.getOffsetBefore("", 0) + 5, "", true, 7 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), 204 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern())) {
            JSONObject data = TrackerSession.parseJson(payload);
            // appendStatus adds the window-attached flag to the payload before handing it to the
            // base class.
            session.appendStatus(data, view, session.buildState(view));
        } else if (action.equals(decryptXtea("", 6 - Color.alpha(0)).intern())) {
            JSONObject data = TrackerSession.parseJson(payload);
            // getHelperState returns null while the session has no primary helper, and that null
            // is passed on unchanged.
            session.dispatchSnapshot(data, view, session.getHelperState(), session.buildState(view));
        } else if (action.equals(decryptXtea("", 6 - KeyEvent.getDeadChar(0, 0)).intern())) {
            JSONObject data = TrackerSession.parseJson(payload);
            // The callback key is dropped from the payload before it is forwarded.
            data.remove(JsonKeys.callbackKey);
            session.forwardResult(data, view, session.buildState(view));
        } else {
            float minVolume = AudioTrack.getMinVolume();
            // Last branch: four string fields are read from the payload and reported. optString
            // yields an empty string for any absent key, so a partial payload still gets reported.
            if (action.equals(decodeString(Color.green(0) + 6, "", false, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 6, ExpandableListView.getPackedPositionChild(0L) + 205).intern())) {
                JSONObject data = TrackerSession.parseJson(payload);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                String code = data.optString(decryptXtea("", 3 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern());
                float length = PointF.length(0.0F, 0.0F);
                String message = data.optString(decryptXtea("", (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 5).intern());
                long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                String stack = data.optString(decodeString((actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 3, "", true, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 6, View.MeasureSpec.getSize(0) + 204).intern());
                String kind = data.optString(decryptXtea("", 5 - ExpandableListView.getPackedPositionType(0L)).intern());
                ErrorReporter.reportFields(code, message, stack, kind);
            }
        }
    }

    @Override
    public final void runAsync(WebView view, String url, boolean mainFrame) {
        // Only posts the task; the injection and prefix checks run later on the main thread, not
        // on the caller's thread.
        MainThread.post(new GatedDispatchTask(this, view, url, mainFrame));
    }

    @Override
    public final void onViewUpdated(WebView view) {
        // Delegates to refreshView, which does nothing unless the session's trackLayout flag is
        // set.
        session.refreshView(view);
    }

    void scheduleDispatch(WebView view, String url, boolean mainFrame) {
        // Reached only from GatedDispatchTask after its checks pass; uses postSafely where
        // runAsync uses post.
        MainThread.postSafely(new DispatchTask(this, view, url, mainFrame));
    }

    @Override
    public final void sendBridgeMessage(WebView view, String message) {
        try {
            // Builds {wrapperKey: {messageKey: message, typeKey: messageType}} and sends it with
            // this handler as the listener.
            JSONObject inner = new JSONObject();
            inner.put(JsonKeys.messageKey, message);
            inner.put(JsonKeys.typeKey, JsonKeys.messageType);
            JSONObject wrapper = new JSONObject();
            wrapper.put(JsonKeys.wrapperKey, inner);
            session.sendWithListener(wrapper, view, this, session.buildState(view));
        } catch (Exception e) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            ErrorReporter.report(decodeString(16 + Gravity.getAbsoluteGravity(0, 0), "", false, 16 + Drawable.resolveOpacity(0, 0), (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 196).intern(), decodeString(6 - Color.argb(0, 0, 0, 0), "", true, AndroidCharacter.getMirror('0') - 19, 195 - TextUtils.indexOf("", '0', 0)).intern(), e, false);
        }
    }

    /**
     * Subtracted from every character in decodeString, so each output char is input char + offset
     * − 100, truncated to 16 bits.
     */
    private static int decryptOffset = 100;

    // Decodes an obfuscated string constant
    private static String decodeString(
            int shiftAmount,
            String input,
            boolean reverseLines,
            int shiftRoundCount,
            int offset
    ) {
        // Three steps, in this order: shift each char by offset, rotate left by shiftAmount, then
        // optionally reverse.
        char[] chars = (char[]) (input != null ? input.toCharArray() : input);

        String result;
        // The lock guards the static index, current and shift fields of ShiftDecryptor, which
        // TrackerSession's decoder also uses.
        synchronized (ShiftDecryptor.lock) {
            char[] output = new char[shiftRoundCount];
            ShiftDecryptor.index = 0;

            while (ShiftDecryptor.index < shiftRoundCount) {
                ShiftDecryptor.current = chars[ShiftDecryptor.index];
                output[ShiftDecryptor.index] = (char) (ShiftDecryptor.current + offset);
                output[ShiftDecryptor.index] -= decryptOffset;
                ShiftDecryptor.index++;
            }

            // Rotates left by shiftAmount: with length 5 and shift 2, "abcde" becomes "cdeab".
            // shiftAmount must not exceed shiftRoundCount.
            if (shiftAmount > 0) {
                ShiftDecryptor.shift = shiftAmount;
                char[] tempSwap = new char[shiftRoundCount];
                System.arraycopy(output, 0, tempSwap, 0, shiftRoundCount);
                System.arraycopy(tempSwap, 0, output, shiftRoundCount - ShiftDecryptor.shift, ShiftDecryptor.shift);
                System.arraycopy(tempSwap, ShiftDecryptor.shift, output, 0, shiftRoundCount - ShiftDecryptor.shift);
            }

            // Reversal runs after the rotation, so swapping these two steps would produce a
            // different string.
            if (reverseLines) {
                char[] reversed = new char[shiftRoundCount];
                ShiftDecryptor.index = 0;

                while (ShiftDecryptor.index < shiftRoundCount) {
                    reversed[ShiftDecryptor.index] = output[shiftRoundCount - ShiftDecryptor.index - 1];
                    ShiftDecryptor.index++;
                }

                output = reversed;
            }

            result = new String(output);
        }

        return result;
    }

    /**
     * Four 16-bit key words mixed into every round of decryptXtea.
     */
    private static char keyA = '\u52c8';
    private static char keyB = '\ubdd3';
    private static char keyC = '\uf97f';
    private static char keyD = '\u1465';

    // Decodes an obfuscated string constant with a TEA-style block cipher
    private static String decryptXtea(String input, int originalLength) {
        char[] chars = (char[]) (input != null ? input.toCharArray() : input);

        String result;
        synchronized (TeaBlockState.lock) {
            // Chars are processed in pairs, and index + 1 is read, so the input length must be
            // even.
            char[] output = new char[chars.length];
            TeaBlockState.index = 0;

            char[] values = new char[2];

            while (TeaBlockState.index < chars.length) {
                values[0] = chars[TeaBlockState.index];
                values[1] = chars[TeaBlockState.index + 1];

                // Each of the 16 rounds first subtracts a mix of the first char, sum and keys A
                // and C from the second char. It then subtracts a mix of the second char, sum and
                // keys D and B from the first. sum drops by 40503 after every round.
                int sum = 58224;

                for (int i = 0; i < 16; i++) {
                    long mixRight = (long) (values[0] + sum) ^ (long) (values[0] << 4) + keyA ^ (long) (values[0] >>> 5) + keyC;
                    values[1] = (char) (values[1] - mixRight);

                    long mixLeft = (long) (values[1] + sum) ^ (long) (values[1] << 4) + keyD ^ (long) (values[1] >>> 5) + keyB;
                    values[0] = (char) (values[0] - mixLeft);

                    sum -= 40503;
                }

                output[TeaBlockState.index] = values[0];
                output[TeaBlockState.index + 1] = values[1];
                TeaBlockState.index += 2;
            }

            // Only the first originalLength chars are kept, so originalLength must be no more than
            // the input length.
            result = new String(output, 0, originalLength);
        }

        return result;
    }
}
