/*
 * Wraps a view's click listener so that a callback hears each click first, getting this wrapper
 * and the view, before the wrapped listener runs. When the original is null, only the callback
 * runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

/** A view's click listener as ListenerUtils hooks it: the hook hears the click, then the original listener. */
final class ClickListenerWrapper implements View.OnClickListener {
    private final View.OnClickListener original;
    private final ClickCallback callback;

    ClickListenerWrapper(View.OnClickListener original, ClickCallback callback) {
        this.original = original;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The callback runs first, so if it throws, the original listener never receives the
        // click.
        callback.onClick(this, view);
        if (original != null) {
            original.onClick(view);
        }
    }

    interface ClickCallback {
        /**
         * The callback is given the wrapper itself, so one callback can tell apart the several
         * listeners it wraps.
         */
        void onClick(ClickListenerWrapper wrapper, View view);
    }
}
