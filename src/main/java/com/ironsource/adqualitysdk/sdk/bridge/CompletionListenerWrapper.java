/*
 * Wraps a MediaPlayer completion listener so that a callback hears each completion first, getting
 * this wrapper and the player, before the original listener runs. When the original is null, only
 * the callback runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

/** A MediaPlayer's completion listener as ListenerUtils hooks it: the hook hears it, then the original listener. */
final class CompletionListenerWrapper implements MediaPlayer.OnCompletionListener {
    private final MediaPlayer.OnCompletionListener original;
    private final CompletionCallback callback;

    CompletionListenerWrapper(MediaPlayer.OnCompletionListener original, CompletionCallback callback) {
        this.original = original;
        this.callback = callback;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // The order matters: if the callback throws, the original listener never learns that
        // playback completed.
        callback.onCompletion(this, player);
        if (original != null) {
            original.onCompletion(player);
        }
    }

    interface CompletionCallback {
        void onCompletion(CompletionListenerWrapper wrapper, MediaPlayer player);
    }
}
