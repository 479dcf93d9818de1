/*
 * Wraps a MediaPlayer seek-complete listener. The hook callback runs first, getting the wrapper
 * itself and the player, then the wrapped listener runs. A null original is allowed, and then only
 * the callback runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

/** A MediaPlayer's seek-complete listener as ListenerUtils hooks it: the hook hears it, then the original listener. */
final class SeekCompleteListenerWrapper implements MediaPlayer.OnSeekCompleteListener {
    private final MediaPlayer.OnSeekCompleteListener original;
    private final SeekCompleteCallback callback;

    SeekCompleteListenerWrapper(MediaPlayer.OnSeekCompleteListener original, SeekCompleteCallback callback) {
        this.original = original;
        this.callback = callback;
    }

    @Override
    public void onSeekComplete(MediaPlayer player) {
        // If the callback throws, the original listener is not reached for this seek.
        callback.onSeekComplete(this, player);
        if (original != null) {
            original.onSeekComplete(player);
        }
    }

    interface SeekCompleteCallback {
        void onSeekComplete(SeekCompleteListenerWrapper wrapper, MediaPlayer player);
    }
}
