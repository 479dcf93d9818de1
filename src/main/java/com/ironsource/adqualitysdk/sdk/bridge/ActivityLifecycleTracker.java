/*
 * Answers activity create and resume callbacks by posting one task per event through
 * MainThread.post, and builds the JSON object that carries an activity's class name.
 * ActivityStartTask calls activityDataFor, which wraps buildActivityData. stepCount and stepPhase
 * are package-visible statics that each method here rewrites modulo 128, so a call to one method
 * shifts the branches the others take. JSON keys and log texts come from decode, which holds
 * KeyedXorState.lock while it works.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

final class ActivityLifecycleTracker implements ActivityCallbacks {
    static int stepCount = 0;
    static int stepPhase = 1;
    private static long cipherKey = 1367593066776841753L;
    final AdManager adManager;

    ActivityLifecycleTracker(AdManager adManager) {
        this.adManager = adManager;
    }

    static JSONObject activityDataFor(Activity activity) {
        int unused = 2 % 2;
        int next = stepPhase + 59;
        stepCount = next % 128;
        // With the starting values, stepPhase 1 gives next 60, so stepCount becomes 60 and the
        // even sum picks case 30. After that, after is 135, stepPhase becomes 7 and the object is
        // returned.
        switch (next % 2 != 0 ? 77 : 30) {
            case 30:
                {
                    JSONObject json = buildActivityData(activity);
                    int after = stepCount + 75;
                    stepPhase = after % 128;
                    switch (after % 2 != 0 ? 32 : 75) {
                        case 32:
                            return json;
                        default:
                            int crash = 18 / 0;
                            return json;
                    }
                }
            default:
                {
                    buildActivityData(activity);
                    throw null;
                }
        }
    }

    @Override
    public final void onActivityCreated(final Activity activity) {
        int unused = 2 % 2;
        // The work is handed to MainThread.post as an ActivityCreateTask bound to this tracker,
        // instead of being done inside the callback.
        MainThread.post(new ActivityCreateTask(this, activity));
        int next = stepCount + 105;
        stepPhase = next % 128;
        switch (next % 2 == 0 ? 1 : 0) {
            case 1:
                ((ActivityLifecycleTracker) null).superHashCode();
                throw null;
            default:
                return;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        int unused = 2 % 2;
        // The posted ActivityStartTask later counts an event and emits this activity's data
        // through activityDataFor.
        MainThread.post(new ActivityStartTask(this, activity));
        int next = stepPhase + 83;
        stepCount = next % 128;
        switch (next % 2 != 0 ? 37 : 67) {
            case 37:
                int crash = 32 / 0;
                return;
            default:
                return;
        }
    }

    static JSONObject buildActivityData(Activity activity) {
        int unused = 2 % 2;
        JSONObject json = new JSONObject();
        int one = 1;
        putName: {
            try {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // The sign of the elapsed CPU time (-1, 0 or 1) is the seed that selects the
                // decoded key. The value stored is the activity's fully qualified class name.
                json.put(decode("",
                        elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1).intern(),
                        activity.getClass().getName());
            } catch (JSONException e) {
                // When the put fails, the two decoded texts are logged and the labelled block is
                // left, which skips its counter step. The object, still empty, goes on to the
                // final parity check.
                Logger.log(decode("",
                        (ViewConfiguration.getEdgeSlop() >> 16) + 1).intern(),
                        decode("",
                        -ExpandableListView.getPackedPositionChild(0L)).intern());
                break putName;
            }
            int next = stepCount + 61;
            stepPhase = next % 128;
            int parity = next % 2;
        }
        int next = stepCount + 1;
        stepPhase = next % 128;
        switch (next % 2 != 0 ? 0 : one) {
            case 1:
                ((ActivityLifecycleTracker) null).superHashCode();
                throw null;
            default:
                return json;
        }
    }

    private static String decode(String s, int seed) {
        char[] source = s != null ? s.toCharArray() : null;
        String result;
        synchronized (KeyedXorState.lock) {
            char[] chars = KeyedXorState.prepare(cipherKey, source, seed);
            // the first four chars hold the per-string key, the payload follows
            KeyedXorState.index = 4;
            while (KeyedXorState.index < chars.length) {
                // offset counts payload positions from zero. At index 6, offset is 2, so the char
                // is XORed with chars[2] and with 2 * cipherKey, and the char cast keeps only the
                // low 16 bits.
                KeyedXorState.offset = KeyedXorState.index - 4;
                chars[KeyedXorState.index] = (char) (int) (chars[KeyedXorState.index] ^ chars[KeyedXorState.index % 4] ^ KeyedXorState.offset * cipherKey);
                KeyedXorState.index++;
            }
            result = new String(chars, 4, chars.length - 4);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
