/*
 * Forwards a view's attach and detach events to one of two script descriptors. Each event builds
 * an argument list that starts with this listener and the view, followed by the stored script
 * arguments. The descriptor then runs either on the calling thread or through TaskRunner,
 * depending on useMainThread. Failures while building or dispatching are logged under the scope's
 * tag instead of reaching the view system. The decode helper shares PrefixDecoderState and its
 * lock with ViewEventBridge.decodeString.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;

import java.util.List;

final class AttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * Key mixed into every character after the four-character prefix in decode; ViewEventBridge
     * runs the same steps with its own streamKey.
     */
    private static long cipherKey = 4614578234725826372L;
    final CommandCallback callback;
    private List<Object> args;
    private Descriptor attachDescriptor;
    private Descriptor detachDescriptor;
    final CallContext scope;
    /**
     * When true, the descriptor runs on the thread that delivered the callback, which for View
     * attach events is the UI thread.
     */
    private boolean useMainThread;

    AttachStateListener(final ViewEventBridge viewEventBridge, Descriptor attachDescriptor, Descriptor detachDescriptor, List<Object> args, boolean useMainThread, CommandCallback callback, CallContext scope) {
        this.attachDescriptor = attachDescriptor;
        this.detachDescriptor = detachDescriptor;
        this.args = args;
        this.useMainThread = useMainThread;
        this.callback = callback;
        this.scope = scope;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        dispatch(this.attachDescriptor, view);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        dispatch(this.detachDescriptor, view);
    }

    private void dispatch(final Descriptor descriptor, final View view) {
        try {
            // Example: with stored args [a, b], the descriptor receives [this, view, a, b].
            final List<Object> list = ViewEventBridge.buildArgs(this.args, new Object[]{this, view});
            if (this.useMainThread) {
                descriptor.invoke(this.callback, this.scope, list);
                return;
            }
            // Off-thread path; exceptions thrown inside the runnable happen later and are not
            // caught by this try block.
            TaskRunner.execute(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    descriptor.invoke(callback, scope, list);
                }
            });
        } catch (Throwable th) {
            Logger.logError(this.scope.getTag(), decode("", TextUtils.indexOf("", "", 0, 0)).intern() + descriptor.describe(), th);
        }
    }

    // Decodes an encoded string whose first four characters carry the key stream
    private static String decode(String encoded, int seed) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // The lock guards the static index and position counters, so concurrent decodes cannot
        // overwrite each other's loop state.
        synchronized (PrefixDecoderState.lock) {
            char[] decoded = PrefixDecoderState.prepare(cipherKey, chars, seed);
            PrefixDecoderState.index = 4;
            while (PrefixDecoderState.index < decoded.length) {
                PrefixDecoderState.position = PrefixDecoderState.index - 4;
                // The first four characters cycle as the key stream (index % 4), and the
                // character's offset past the prefix times cipherKey is mixed in, truncated to 16
                // bits.
                decoded[PrefixDecoderState.index] = (char) (int) (decoded[PrefixDecoderState.index] ^ decoded[PrefixDecoderState.index % 4] ^ PrefixDecoderState.position * cipherKey);
                PrefixDecoderState.index++;
            }
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }
}
