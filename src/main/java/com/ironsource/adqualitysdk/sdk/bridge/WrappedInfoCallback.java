/*
 * Defers media info to the wrapped callback through TaskRunner.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

/** An info callback that hears the info in a background task instead of at once; its answer is false. */
final class WrappedInfoCallback implements InfoListenerWrapper.InfoCallback {
    private final InfoListenerWrapper.InfoCallback callback;

    WrappedInfoCallback(InfoListenerWrapper.InfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onInfo(final InfoListenerWrapper wrapper, final MediaPlayer player, final int what, final int extra) {
        // Returns false at once, which tells MediaPlayer the info was not handled; the wrapped
        // callback's own answer comes later and is dropped.
        TaskRunner.execute(() -> callback.onInfo(wrapper, player, what, extra));
        return false;
    }
}
