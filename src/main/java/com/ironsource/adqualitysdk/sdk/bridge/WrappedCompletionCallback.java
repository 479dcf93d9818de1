/*
 * Passes a player's completion to the wrapped callback through TaskRunner, so the player's own
 * callback returns at once.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

/** A completion callback that hears the player in a background task instead of at once. */
final class WrappedCompletionCallback implements CompletionListenerWrapper.CompletionCallback {
    private final CompletionListenerWrapper.CompletionCallback callback;

    WrappedCompletionCallback(CompletionListenerWrapper.CompletionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompletion(final CompletionListenerWrapper wrapper, final MediaPlayer player) {
        // The player is passed as it is; when the task runs, the player may already be in a later
        // state, reset or released.
        TaskRunner.execute(() -> callback.onCompletion(wrapper, player));
    }
}
