/*
 * Chains a hook in front of an existing OnInfoListener: every info event reaches the callback
 * first, then the original listener if there is one.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

/**
 * A MediaPlayer's info listener as ListenerUtils hooks it: the hook hears the info, then the
 * original listener, whose answer is the answer; without one the hook's.
 */
final class InfoListenerWrapper implements MediaPlayer.OnInfoListener {
    private final MediaPlayer.OnInfoListener original;
    private final InfoCallback callback;

    InfoListenerWrapper(MediaPlayer.OnInfoListener original, InfoCallback callback) {
        this.original = original;
        this.callback = callback;
    }

    @Override
    public boolean onInfo(MediaPlayer player, int what, int extra) {
        // The callback runs even when an original listener exists, and it is handed this wrapper
        // as well.
        boolean handled = callback.onInfo(this, player, what, extra);
        // Example: a hook returning true and an original returning false yields false; with no
        // original, the hook's true is returned.
        return original != null ? original.onInfo(player, what, extra) : handled;
    }

    interface InfoCallback {
        boolean onInfo(InfoListenerWrapper wrapper, MediaPlayer player, int what, int extra);
    }
}
