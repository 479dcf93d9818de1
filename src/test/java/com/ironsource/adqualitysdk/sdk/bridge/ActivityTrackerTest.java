/*
 * Checks that ActivityTracker, once initialized with the application, follows activity lifecycle
 * events. It passes each event to added listeners, records the current activity and tracks whether
 * the app is in the foreground. Robolectric's ActivityController drives the first activity, and
 * later events go straight through the tracker's ActivityLifecycleCallbacks. The start and stop
 * handlers read a hidden name and throw UnsupportedEncodingException, and the test pins how far
 * each one gets before that.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void followsTheActivitiesThroughTheirLifecycle() {
        // Each callback appends its event name, so the list's order is what gets asserted.
        final List<String> heard = new ArrayList<>();
        ActivityTracker tracker = ActivityTracker.getInstance();
        tracker.addListener(new ActivityListener() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                heard.add("created");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                heard.add("started");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                heard.add("resumed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                heard.add("paused");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                heard.add("stopped");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                heard.add("destroyed");
            }
        });
        Application application = RuntimeEnvironment.getApplication();
        tracker.initialize(application, null);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        // Being created already makes the activity current, but it is not in the foreground until
        // it starts.
        assertSame(activity, tracker.getCurrentActivity());
        assertFalse(tracker.isInForeground());

        // Started: the listeners hear it and the activity counts as visible; then the comparison
        // with the activity name hidden in the tracker throws out of the callback.
        assertThrows(UnsupportedEncodingException.class, controller::start);
        // Foreground was set before the throw, so it stays set.
        assertTrue(tracker.isInForeground());

        // The tracker itself implements the lifecycle callbacks, so events can be given to it
        // without a controller.
        Application.ActivityLifecycleCallbacks callbacks = (Application.ActivityLifecycleCallbacks) tracker;
        // This activity is only built, never created; resuming it through the callbacks is enough
        // to make it current.
        Activity second = Robolectric.buildActivity(Activity.class).get();
        callbacks.onActivityResumed(second);
        assertSame(second, tracker.getCurrentActivity());
        callbacks.onActivityPaused(second);
        callbacks.onActivityDestroyed(activity);
        // "stopped" is missing because that callback throws below, while the start handler's
        // listeners ran before its own throw.
        assertEquals(Arrays.asList("created", "started", "resumed", "paused", "destroyed"), heard);

        // Stopped: the same hidden name is read before the app can go to the background.
        assertThrows(UnsupportedEncodingException.class, () -> callbacks.onActivityStopped(activity));
        // Stop throws before the foreground state changes, so the app still counts as in front.
        assertTrue(tracker.isInForeground());
    }
}
