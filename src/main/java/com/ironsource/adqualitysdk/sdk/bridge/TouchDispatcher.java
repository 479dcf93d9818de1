/*
 * Wraps a view's touch listener. The hook callback always runs first, and the boolean it returns
 * is discarded. The wrapped listener then decides whether the touch is consumed, and with no
 * wrapped listener onTouch returns false.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.MotionEvent;
import android.view.View;

/**
 * A view's touch listener as ListenerUtils hooks it: the hook hears the touch, then the original
 * listener, whose answer is the answer; without one the touch goes on to the view.
 */
final class TouchDispatcher implements View.OnTouchListener {
    private final View.OnTouchListener original;
    private final TouchCallback callback;

    TouchDispatcher(View.OnTouchListener original, TouchCallback callback) {
        this.original = original;
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // If the callback throws, the original listener never sees this touch.
        callback.onTouch(this, view, event);
        return original != null && original.onTouch(view, event);
    }

    interface TouchCallback {
        boolean onTouch(TouchDispatcher dispatcher, View view, MotionEvent event);
    }
}
