/*
 * Defers a player's seek-complete event to the wrapped callback through TaskRunner, so the media
 * callback returns immediately.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

/** A seek-complete callback that hears the player in a background task instead of at once. */
final class WrappedSeekCompleteCallback implements SeekCompleteListenerWrapper.SeekCompleteCallback {
    private final SeekCompleteListenerWrapper.SeekCompleteCallback callback;

    WrappedSeekCompleteCallback(SeekCompleteListenerWrapper.SeekCompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSeekComplete(final SeekCompleteListenerWrapper wrapper, final MediaPlayer player) {
        // The same player object is handed on, and it may have seeked again before the task runs.
        TaskRunner.execute(() -> callback.onSeekComplete(wrapper, player));
    }
}
