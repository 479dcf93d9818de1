/*
 * A runnable demo rather than a check: its one test prints what several bridge jobs return and
 * asserts nothing. It evaluates a small script expression tree and lists the ad units the presence
 * checker finds. It then sends a touch through a tracked activity to the TouchMonitor and tries to
 * build a device-info record. Everything goes to standard out, so the test's value lies in reading
 * the printed lines.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The bridge package as the app carries it, hosted by Robolectric: prints what a few of its jobs
 * give back. Where a job reads a hidden string, it prints the error it stops with.
 * Run: mvn -B -q test -Dtest=BridgeExample
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeExample {

    @Test
    public void run() {
        // A script expression: (2 + 3) * 4.
        ExprNode expression = new MultiplyOperator(new Grouping(new AddOperator(
                new ConstantValue<>(2), new ConstantValue<>(3))), new ConstantValue<>(4));
        // The Grouping keeps the addition as one operand, so this prints 5 * 4 = 20; a fresh
        // callback state and an empty call context are all the tree needs.
        System.out.println("expression (2 + 3) * 4: "
                + expression.resolve(new CommandCallback((CommandCallback) null), new CallContext()).getValue());

        // The ad SDKs in the app (here the stand-ins under stubs/).
        List<String> found = new ArrayList<>();
        // Collects the simple class name of each default ad unit found.
        for (AdUnitInfo unit : ClassPresenceChecker.getDefaultAdUnits()) {
            found.add(unit.getClass().getSimpleName());
        }
        System.out.println("ad SDKs detected:       " + found.size() + " " + found);

        // An activity and a touch on it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<MotionEvent> appTouches = new ArrayList<>();
        View content = new View(activity);
        content.setOnTouchListener((v, e) -> appTouches.add(e));
        activity.setContentView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Marks Activity's class name as tracked before the monitor registers.
        ActivityRegistry.getInstance().track(Activity.class.getName(), true);
        TouchMonitor.getInstance().register();
        ActivityTracker tracker = ActivityTracker.getInstance();
        ((ActivityTracker.ActivityTrackerImpl) tracker).onActivityResumed(activity);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("tracked activity:       " + tracker.getCurrentActivity().getClass().getName());
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        // Lays the decor out at its current size so the touch at (30, 40) lands inside the content
        // view.
        root.layout(0, 0, root.getWidth(), root.getHeight());
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30, 40, 0));
        // The background task runner's looper is idled before the last touch is read, so its
        // queued work has run.
        shadowOf(TaskRunner.getBackground().getLooper()).idle();
        System.out.println("touch:                  reached the app's view " + appTouches.size()
                + " time(s); the monitor's last touch x " + TouchMonitor.getInstance().getLastTouch().getX()
                + " (its screen limits are read under hidden keys)");
        // Undoes register so the monitor does not stay attached after the demo.
        TouchMonitor.getInstance().unregister();

        // A device-info record.
        try {
            JSONObject record = new DeviceInfoCollector(RuntimeEnvironment.getApplication(), null, SystemClock.uptimeMillis())
                    .collect(new JSONObject(), false, true, false);
            System.out.println("device-info record:     " + record);
        } catch (RuntimeException e) {
            // A RuntimeException from collect is printed rather than failing the test.
            System.out.println("device-info record:     stops at its first hidden key (" + e + ")");
        } catch (Exception e) {
            // Checked exceptions from the constructor or collect are printed too, so this part
            // never fails the test.
            System.out.println("device-info record:     " + e);
        }
    }
}
