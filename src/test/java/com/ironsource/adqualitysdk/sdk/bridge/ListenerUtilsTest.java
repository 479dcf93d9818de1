/*
 * Hooks a View's click and touch listeners through ListenerUtils and then fires a real touch and a
 * click. It records which callbacks actually run, in the order they ran, and then checks what
 * getOnClickListener reports once the hooks are installed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListenerUtilsTest {
    private final List<String> heard = new ArrayList<>();

    @Test
    public void hooksAViewsClickAndTouchListeners() {
        // A fully set-up activity gives the view a real context to be created in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        view.setOnClickListener(v -> heard.add("original click"));
        view.setOnTouchListener((v, e) -> heard.add("original touch"));

        // Each hook gets the wrapper or dispatcher and the view, plus the MotionEvent for touch.
        ListenerUtils.hookClickListener(view, (wrapper, v) -> heard.add("hook click"));
        ListenerUtils.hookOnTouchListener(view, (dispatcher, v, e) -> heard.add("hook touch"));
        long now = SystemClock.uptimeMillis();
        // An ACTION_DOWN at (1, 1) with no modifier state reaches the touch listener.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.performClick();

        // The hooks hear the events; the original listeners sit in a field whose name is hidden,
        // so the hooks find none and take their place.
        assertEquals(Arrays.asList("hook touch", "hook click"), heard);
        // No listener can be read back from the view at this point.
        assertTrue(ListenerUtils.getOnClickListener(view) == null);
    }
}
