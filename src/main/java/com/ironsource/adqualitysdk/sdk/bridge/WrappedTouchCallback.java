/*
 * Defers a touch to the wrapped callback through TaskRunner.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch callback that hears the touch, on a copy of its event, in a background task instead of
 * at once; its answer is false, so the touch goes on.
 */
final class WrappedTouchCallback implements TouchDispatcher.TouchCallback {
    private final TouchDispatcher.TouchCallback callback;

    WrappedTouchCallback(TouchDispatcher.TouchCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(final TouchDispatcher dispatcher, final View view, MotionEvent event) {
        // The system may recycle the event once dispatch ends, so the task receives its own copy,
        // made with obtain.
        final MotionEvent copy = MotionEvent.obtain(event);
        TaskRunner.execute(() -> callback.onTouch(dispatcher, view, copy));
        return false;
    }
}
