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

    LayoutChangeListener(final ViewEventBridge viewEventBridge, List<Object> list, boolean z, Descriptor descriptor, CommandCallback callback, CallContext scope) {
        this.args = list;
        this.useMainThread = z;
        this.descriptor = descriptor;
        this.callback = callback;
        this.scope = scope;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        try {
            final List<Object> buildArgs = ViewEventBridge.buildArgs(this.args, new Object[]{this, view, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5), Integer.valueOf(i6), Integer.valueOf(i7), Integer.valueOf(i8)});
            if (this.useMainThread) {
                this.descriptor.invoke(this.callback, this.scope, buildArgs);
            } else {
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
        synchronized (XorDecoderState.lock) {
            XorDecoderState.factor = factor;
            char[] decoded = new char[chars.length];
            XorDecoderState.index = 0;
            while (XorDecoderState.index < chars.length) {
                decoded[XorDecoderState.index] = (char) (int) (chars[XorDecoderState.index] ^ XorDecoderState.index * XorDecoderState.factor ^ cipherKey);
                XorDecoderState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }
}
