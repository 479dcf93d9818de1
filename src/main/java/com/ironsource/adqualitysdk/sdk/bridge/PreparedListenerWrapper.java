/*
 * Replaces a MediaPlayer's OnPreparedListener so that each prepared event goes through a
 * PreparedCallback before the listener it wraps.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

/** A MediaPlayer's prepared listener as ListenerUtils hooks it: the hook hears it, then the original listener. */
final class PreparedListenerWrapper implements MediaPlayer.OnPreparedListener {
    private final MediaPlayer.OnPreparedListener original;
    private final PreparedCallback callback;

    PreparedListenerWrapper(MediaPlayer.OnPreparedListener original, PreparedCallback callback) {
        this.original = original;
        this.callback = callback;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // The callback gets this wrapper as well as the player, so it can tell which hooked
        // listener fired. If the callback throws, the original listener is not called.
        callback.onPrepared(this, player);
        // original may be null, and then only the callback hears the event.
        if (original != null) {
            original.onPrepared(player);
        }
    }

    interface PreparedCallback {
        void onPrepared(PreparedListenerWrapper wrapper, MediaPlayer player);
    }
}
