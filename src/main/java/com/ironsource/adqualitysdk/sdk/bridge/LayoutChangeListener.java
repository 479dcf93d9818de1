/*
 * Forwards a view's layout changes to a script descriptor. It passes this listener, the view, the
 * four new bounds and the four old bounds (boxed), then the stored script arguments. Like
 * AttachStateListener, it runs the descriptor on the calling thread when useMainThread is set,
 * otherwise through TaskRunner, and it logs failures under the scope's tag.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.util.List;

final class LayoutChangeListener implements View.OnLayoutChangeListener {
    private static long cipherKey = -6191082541804156940L;
    final Descriptor descriptor;
    final CommandCallback callback;
    final CallContext scope;
    private List<Object> args;
    private boolean useMainThread;

    LayoutChangeListener(final ViewEventBridge viewEventBridge, List<Object> args, boolean useMainThread, Descriptor descriptor, CommandCallback callback, CallContext scope) {
        this.args = args;
        this.useMainThread = useMainThread;
        this.descriptor = descriptor;
        this.callback = callback;
        this.scope = scope;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            // Example: with args [a], the list is [this, view, left, top, right, bottom, oldLeft,
            // oldTop, oldRight, oldBottom, a].
            final List<Object> buildArgs = ViewEventBridge.buildArgs(this.args, new Object[]{this, view, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)});
            if (this.useMainThread) {
                this.descriptor.invoke(this.callback, this.scope, buildArgs);
            } else {
                // The final list is captured by the runnable, so the background call sees exactly
                // the values from this layout pass.
                TaskRunner.execute(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        descriptor.invoke(callback, scope, buildArgs);
                    }
                });
            }
        } catch (Throwable th) {
            Logger.logError(this.scope.getTag(), decode("", android.os.Process.getGidForName("") + 19422).intern() + this.descriptor.describe(), th);
        }
    }

    // Decodes a string by XOR with its index times the factor and the class key
    private static String decode(String encoded, int factor) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // Shared static counters in XorDecoderState need the lock, because other decoders in the
        // same state class could run concurrently.
        synchronized (XorDecoderState.lock) {
            XorDecoderState.factor = factor;
            char[] decoded = new char[chars.length];
            XorDecoderState.index = 0;
            while (XorDecoderState.index < chars.length) {
                // Example: index 0 gives chars[0] ^ cipherKey; index 2 gives chars[2] ^ (2 *
                // factor) ^ cipherKey, each truncated to a char.
                decoded[XorDecoderState.index] = (char) (int) (chars[XorDecoderState.index] ^ XorDecoderState.index * XorDecoderState.factor ^ cipherKey);
                XorDecoderState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }
}
