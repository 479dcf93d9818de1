/*
 * Wraps a click callback so the click returns at once and the wrapped callback runs later through
 * TaskRunner.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

/** A click callback that hears the click in a background task instead of at once. */
final class WrappedClickCallback implements ClickListenerWrapper.ClickCallback {
    private final ClickListenerWrapper.ClickCallback callback;

    WrappedClickCallback(ClickListenerWrapper.ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final ClickListenerWrapper wrapper, final View view) {
        // The wrapper and the view are captured as they are; by the time the task runs, the view
        // may have changed.
        TaskRunner.execute(() -> callback.onClick(wrapper, view));
    }
}
