/*
 * Takes a Robolectric activity through touch monitoring. The activity's class is tracked in
 * ActivityRegistry, TouchMonitor is registered, and a resume is delivered to ActivityTracker,
 * after which an OverlayView with a fixed id sits in the decor view. A touch dispatched to the
 * decor reaches the monitor and then the app's own content view. Once the overlay is removed, a
 * later layout change puts a new one back.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TouchMonitorTest {
    /**
     * The id under which the test finds the monitor's overlay in the decor view.
     */
    private static final int OVERLAY_ID = 160766228;

    @After
    public void stopMonitoring() {
        // TouchMonitor is a singleton, so it is unregistered after each test to keep its
        // registration out of the next one.
        TouchMonitor.getInstance().unregister();
    }

    @Test
    public void anOverlayOnATrackedActivityCatchesTouchesAndComesBackAfterALayoutChange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<MotionEvent> appTouches = new ArrayList<>();
        View content = new View(activity);
        content.setOnTouchListener((v, e) -> appTouches.add(e));
        activity.setContentView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Tracking and registering both happen before the resume callback, and that callback is
        // the step that leads to the overlay.
        ActivityRegistry.getInstance().track(Activity.class.getName(), true);
        TouchMonitor.getInstance().register();

        ((ActivityTracker.ActivityTrackerImpl) ActivityTracker.getInstance()).onActivityResumed(activity);
        // Runs the main-looper work queued by the resume, so the overlay is looked up only after
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        View overlay = root.findViewById(OVERLAY_ID);
        assertTrue(overlay instanceof TouchMonitor.OverlayView);
        // Lays out the decor again so the newly added overlay gets bounds before a touch is routed
        // through it.
        root.layout(0, 0, root.getWidth(), root.getHeight());

        // Clears older entries so the last log item read below comes from handling this touch.
        ShadowLog.clear();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30, 40, 0));
        // The touch record is handled on TaskRunner's background looper, so that looper is idled
        // before the results are checked.
        shadowOf(TaskRunner.getBackground().getLooper()).idle();

        // The touch reaches the monitor, then the app's view below the overlay. The record is not
        // kept: the screen limits it is checked against are read under hidden keys, and the check's
        // error log decodes a hidden message, which throws.
        assertEquals(1, appTouches.size());
        // The touch was at X 30, so an X of -1 shows this touch did not become the last touch.
        assertEquals(-1, TouchMonitor.getInstance().getLastTouch().getX());
        ShadowLog.LogItem item = ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1);
        assertEquals(Log.WARN, item.type);
        assertTrue(item.tag.startsWith(TouchMonitor.class.getName()));
        assertTrue(item.throwable instanceof UnsupportedEncodingException);

        root.removeView(overlay);
        assertNull(root.findViewById(OVERLAY_ID));
        // The height grows by one so the bounds really change and the decor's layout-change
        // listeners run.
        root.layout(0, 0, root.getWidth(), root.getHeight() + 1);
        // The new overlay is added through the main looper, so the lookup comes after idling it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(root.findViewById(OVERLAY_ID) instanceof TouchMonitor.OverlayView);
    }
}
