/*
 * Drives ViewEventBridge's click, touch and layout listener factories with a script function that
 * records each call's arguments and thread and answers true. Each add*Listener call wraps the
 * function and any extra arguments with a CallContext and CommandCallback. A hook* call, or
 * addOnLayoutChangeListener, attaches the result to a View, and a real click, touch or layout then
 * reaches the function. A true flag keeps the call on the calling thread; without it the call goes
 * to TaskRunner's background looper.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewEventBridgeTest {
    private final ViewEventBridge bridge = new ViewEventBridge();
    private final CallContext context = new CallContext();
    /**
     * The cast of null selects the constructor overload that takes a CommandCallback, giving a
     * callback with no parent.
     */
    private final CommandCallback callback = new CommandCallback((CommandCallback) null);
    private final View view = new View(RuntimeEnvironment.getApplication());
    private final List<List<Object>> heard = new ArrayList<>();
    private final List<Thread> threads = new ArrayList<>();

    // The script's function: it hears each event's arguments and answers true.
    private final Descriptor function = new Descriptor() {
        @Override
        public ExprValue invoke(CommandCallback cb, CallContext scope, List<Object> args) {
            heard.add(args);
            threads.add(Thread.currentThread());
            return new ExprValue(true);
        }
    };

    /**
     * Builds a fresh ACTION_DOWN at (1, 2), stamped with the current uptime, to dispatch to the
     * view.
     */
    private MotionEvent touch() {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 2, 0);
    }

    @Test
    public void clickTouchAndLayoutChangesReachTheScriptFunction() {
        // The list after the function holds extra arguments. They come after the event's own
        // arguments, so the function hears: the click object, the wrapper, the view, then "extra".
        Object click = bridge.addClickListener(context, Arrays.<Object>asList(function, Arrays.asList("extra")), callback);
        // The third element, true, is the flag that keeps the call on the test thread, as the
        // thread check below shows.
        bridge.hookClick(Arrays.asList(view, click, true));
        view.performClick();
        // Four arguments: the click object, the ClickListenerWrapper placed on the view, the
        // clicked view, and the extra value.
        assertEquals(4, heard.get(0).size());
        assertSame(click, heard.get(0).get(0));
        assertTrue(heard.get(0).get(1) instanceof ClickListenerWrapper);
        assertEquals(Arrays.asList(view, "extra"), heard.get(0).subList(2, 4));

        Object touchCallback = bridge.addTouchListener(context, Arrays.<Object>asList(function), callback);
        bridge.hookTouch(Arrays.asList(view, touchCallback, true));
        MotionEvent event = touch();
        view.dispatchTouchEvent(event);
        // A touch call hears its callback object, the TouchDispatcher on the view, the view, and
        // the very MotionEvent that was dispatched.
        assertTrue(heard.get(1).get(1) instanceof TouchDispatcher);
        assertEquals(Arrays.asList(view, event), heard.get(1).subList(2, 4));

        // Here the flag is the third item, after an empty extras list, and the returned object is
        // itself the listener to add.
        View.OnLayoutChangeListener layout = (View.OnLayoutChangeListener) bridge.addLayoutListener(context, Arrays.<Object>asList(function, new ArrayList<Object>(), true), callback);
        view.addOnLayoutChangeListener(layout);
        view.layout(0, 0, 10, 20);
        // Follows OnLayoutChangeListener's order: new left, top, right and bottom (0, 0, 10, 20),
        // then the old bounds, all 0 for a view never laid out.
        assertEquals(Arrays.<Object>asList(layout, view, 0, 0, 10, 20, 0, 0, 0, 0), heard.get(2));
        // All three calls ran on the test thread because each one was flagged.
        assertEquals(Arrays.asList(Thread.currentThread(), Thread.currentThread(), Thread.currentThread()), threads);
    }

    @Test
    public void withoutTheFlagTheFunctionHearsTheEventInABackgroundTask() {
        // The hook list holds only the view and the callback, so no flag is given and the call
        // goes to the background.
        bridge.hookClick(Arrays.asList(view, bridge.addClickListener(context, Arrays.<Object>asList(function), callback)));
        bridge.hookTouch(Arrays.asList(view, bridge.addTouchListener(context, Arrays.<Object>asList(function), callback)));
        view.addOnLayoutChangeListener((View.OnLayoutChangeListener) bridge.addLayoutListener(context, Arrays.<Object>asList(function), callback));
        view.performClick();
        view.dispatchTouchEvent(touch());
        view.layout(0, 0, 10, 20);
        // Runs the three calls queued on the background looper, so heard is filled before the
        // checks.
        shadowOf(TaskRunner.getBackground().getLooper()).idle();

        assertEquals(3, heard.size());
        // Every call ran on that looper's thread, never on the test thread.
        for (Thread thread : threads) {
            assertSame(TaskRunner.getBackground().getLooper().getThread(), thread);
        }
    }
}
