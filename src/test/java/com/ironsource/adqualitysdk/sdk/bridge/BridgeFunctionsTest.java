/*
 * Checks BridgeFunctions' static accessors against SDK state, and the deferred callback in
 * execute. The settings object it hands out is the live one, while getConfig returns a separate
 * copy, and the current activity comes from ActivityTracker. execute takes a script function and
 * runs it only when the main looper is idled, passing the caller's state and context.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridgeFunctionsTest {

    @Test
    public void theStaticFunctionsAnswerFromTheSdk() throws Exception {
        JSONObject settings = BridgeFunctions.getSettingsObject();
        // getSettingsObject gives the live settings, so a value put here is read back by
        // getSetting.
        settings.put("limit", 5);
        try {
            assertEquals(5, BridgeFunctions.getSetting(Arrays.<Object>asList("limit")));
            JSONObject copy = BridgeFunctions.getConfig();
            assertEquals(5, copy.get("limit"));
            // getConfig makes a copy: the same contents in a different object.
            assertNotSame(settings, copy);
        } finally {
            // Removed in finally so the shared settings are left as they were for other tests.
            settings.remove("limit");
        }

        // Device facts: the last touch (none yet) and the activity in front.
        assertEquals(-1L, BridgeFunctions.getTimeMillis());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ((ActivityTracker.ActivityTrackerImpl) ActivityTracker.getInstance()).onActivityResumed(activity);
        assertSame(activity, BridgeFunctions.getCurrentActivity());
    }

    @Test
    public void aScriptCallbackRunsLaterWithTheCallersState() {
        CallContext context = new CallContext();
        CommandCallback state = new CommandCallback((CommandCallback) null);
        final List<Object> heard = new ArrayList<>();
        new BridgeFunctions().execute(context, Arrays.<Object>asList(new Descriptor() {
            @Override
            public ExprValue invoke(CommandCallback callback, CallContext scope, List<Object> args) {
                heard.addAll(Arrays.asList(callback, scope, args.size()));
                return new ExprValue(null);
            }
        }), state);
        // Nothing has run while execute itself was running.
        assertEquals(0, heard.size());
        shadowOf(Looper.getMainLooper()).idle();
        // The function gets the caller's state and context as they were passed, and no arguments.
        assertEquals(Arrays.<Object>asList(state, context, 0), heard);
    }
}
