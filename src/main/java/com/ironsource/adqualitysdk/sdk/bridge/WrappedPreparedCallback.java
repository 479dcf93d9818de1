/*
 * Defers a player's prepared event to the wrapped callback through TaskRunner, so the media
 * callback returns immediately.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

/** A prepared callback that hears the player in a background task instead of at once. */
final class WrappedPreparedCallback implements PreparedListenerWrapper.PreparedCallback {
    private final PreparedListenerWrapper.PreparedCallback callback;

    WrappedPreparedCallback(PreparedListenerWrapper.PreparedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPrepared(final PreparedListenerWrapper wrapper, final MediaPlayer player) {
        // The task receives the same player object, which may have started or changed by then.
        TaskRunner.execute(() -> callback.onPrepared(wrapper, player));
    }
}
