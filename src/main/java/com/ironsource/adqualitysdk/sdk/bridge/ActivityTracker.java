/*
 * Tracks which app activities are started and resumed, so other code can ask for the current
 * activity and whether the app is in the foreground, and passes each lifecycle event on to
 * registered listeners. getInstance hands out one shared tracker, which is always the
 * lifecycle-callback implementation, and initialize must run before it hears any events. That
 * implementation keeps a weak map of started activities. The start that takes the map to one entry
 * signals foreground, and the stop that empties it signals background, except around configuration
 * changes. A second implementation has no lifecycle hooks and instead reads the system's
 * running-process list to decide foreground state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class ActivityTracker {

    /**
     * Created lazily by getInstance; the static synchronized method keeps two threads from each
     * building one.
     */
    private static ActivityTracker instance;
    /**
     * A HashSet, so registering the same listener twice keeps a single entry. Every access goes
     * through methods synchronized on this tracker.
     */
    private Set<ActivityListener> listeners = new HashSet<>();

    /**
     * Copied from the last stopped activity's isChangingConfigurations. While it is true, the stop
     * that empties the map and the restart that follows send neither background nor foreground, so
     * a rotation is not reported as leaving and re-entering the app.
     */
    boolean changingConfigurations = false;
    // state of a deferred resume (ActivityResumeTask)
    boolean pending;
    boolean resumed;
    boolean running;
    boolean testMode;

    /**
     * ActivityTrackerImpl acts only on the first call and ignores later ones;
     * ContextActivityTracker overwrites its context on each call.
     */
    public abstract void initialize(Application application, Activity activity);

    public abstract Activity getCurrentActivity();

    public abstract boolean isInForeground();

    /**
     * Builds the lifecycle-callback implementation on first use; ContextActivityTracker is not
     * produced here.
     */
    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTrackerImpl();
        }
        return instance;
    }

    public final synchronized void addListener(ActivityListener listener) {
        listeners.add(listener);
    }

    public final synchronized void removeListener(ActivityListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns a snapshot, so dispatch loops run outside this lock and a listener that adds or
     * removes listeners during a callback does not disturb the loop in progress.
     */
    protected final synchronized List<ActivityListener> getListeners() {
        return new ArrayList<>(listeners);
    }

    /** A deferred resume found the app in the foreground: the listeners hear it. */
    final void handleResume(Activity activity) {
        for (ActivityListener listener : getListeners()) {
            listener.onForeground(activity);
        }
    }

    /**
     * Learns state from Application lifecycle callbacks after initialize registers it. Each
     * callback copies the listeners and forwards the event, and any exception is logged instead of
     * being thrown back into the framework's dispatch.
     */
    static final class ActivityTrackerImpl
            extends ActivityTracker implements Application.ActivityLifecycleCallbacks {

        private static int counterA = 0;
        private static int counterB = 1;
        private static boolean decodeFromChars = true;
        private static boolean decodeFromBytes = true;
        private static int charOffset = 22;
        private static char[] decodeTable = {};
        /**
         * Held weakly so the tracker does not keep the Application alive. It is non-null after the
         * first initialize, which is how repeat calls are recognised.
         */
        private WeakReference<Application> applicationRef;
        // Activities that are currently started
        private Map<Activity, Boolean> startedActivities = new WeakHashMap<>();

        /**
         * The current activity, held weakly so a finished activity can be collected, after which
         * getCurrentActivity returns null.
         */
        private WeakReference<Activity> activityRef;

        private ActivityTrackerImpl() {
        }

        @Override
        public final synchronized void initialize(Application application, Activity activity) {
            // Only the first call registers callbacks, even if a later call passes a different
            // Application, so callbacks are never registered twice.
            if (applicationRef == null) {
                applicationRef = new WeakReference<>(application);
                // An activity that is already running when initialize is called gets no
                // onActivityStarted, so it is counted here. Without this, isInForeground would
                // report false until the next start.
                if (activity != null) {
                    setCurrentActivity(activity);

                    synchronized (this) {
                        startedActivities.put(activity, true);
                    }
                }

                application.registerActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public final Activity getCurrentActivity() {
            counterA = (counterB + 75) % 128;
            if (counterA % 2 != 0) {
                int zero = 37 / 0;
            }
            // Null before any activity has been seen; afterwards it is the referent, or null once
            // that activity has been collected.
            if (activityRef == null) {
                counterB = (counterA + 83) % 128;
                return null;
            }
            return activityRef.get();
        }

        /**
         * Records the activity, then on a background task starts advertising-identifier tracking
         * from its package manager and component name, unless the identifier is already reported
         * valid. This runs on every resume, and that validity check is what turns the repeats into
         * no-ops.
         */
        private void setCurrentActivity(final Activity activity) {
            activityRef = new WeakReference<>(activity);
            TaskRunner.execute(new SafeRunnable() {
                @Override
                public void safeRun() {
                    // On API levels below Gingerbread, no tracking is started.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        if (AdQualityAdvertisingIdTracker.getInstance().isGoogleAdvertisingIdentifierValid()) {
                            return;
                        }
                        ComponentName componentName = activity.getComponentName();
                        PackageManager packageManager = activity.getPackageManager();
                        if (componentName != null) {
                            AdQualityAdvertisingIdTracker.getInstance()
                                    .startGoogleAdvertisingIdentifierTracking(new GoogleIdData(packageManager, componentName));
                        }
                    }
                }
            });
            counterA = (counterB + 83) % 128;
        }

        @Override
        public final boolean isInForeground() {
            synchronized (this) {
                counterA = (counterB + 63) % 128;
                if (counterA % 2 != 0) {
                    int zero = 62 / 0;
                }
                // Foreground means at least one activity lies between start and stop. An empty
                // map, including before initialize, gives false, and the WeakHashMap also drops
                // activities that were collected without a stop.
                if (startedActivities.size() > 0) {
                    counterA = (counterB + 35) % 128;
                    return true;
                }
                return false;
            }
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            try {
                // A resume always replaces the current activity, while create and start fill it in
                // only when none is recorded.
                setCurrentActivity(activity);
                for (final ActivityListener listener : getListeners()) {
                    counterA = (counterB + 3) % 128;
                    if (counterA % 2 != 0) {
                        listener.onActivityResumed(activity);
                        ((ActivityTrackerImpl) null).superHashCode();
                    } else {
                        listener.onActivityResumed(activity);
                    }
                    counterB = (counterA + 59) % 128;
                }
            } catch (Exception e) {
                // An exception from any listener ends the loop for this event, so the remaining
                // listeners miss it. It is logged with two decoded labels and not rethrown.
                ErrorLogger.log(decodeString(null, 127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), null,
                        "").intern(), decodeString(null, 127 - (ViewConfiguration.getScrollDefaultDelay() >> 16), null,
                        "").intern(), e, false);
            }
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            counterB = (counterA + 11) % 128;
            try {
                List<ActivityListener> currentListeners = getListeners();
                if (counterB % 2 == 0) {
                    int zero = 4 / 0;
                }
                counterA = (counterB + 1) % 128;
                for (ActivityListener listener : currentListeners) {
                    counterB = (counterA + 7) % 128;
                    listener.onActivityPaused(activity);
                    if (counterB % 2 == 0) {
                        int zero = 32 / 0;
                    }
                }
                counterA = (counterB + 51) % 128;
            } catch (Exception e) {
                ErrorLogger.log(decodeString(null, 127 - Color.alpha(0), null,
                        "").intern(), decodeString(null, 127 + Color.green(0), null,
                        "").intern(), e, false);
            }
        }

        @Override
        public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            try {
                // Holds the ActivityTracker class monitor so notifyAll can wake threads waiting on
                // it for a first activity. Only the first creation, when no activity is recorded
                // yet, notifies.
                synchronized (ActivityTracker.class) {
                    if (activityRef == null) {
                        setCurrentActivity(activity);
                        ActivityTracker.class.notifyAll();
                    }
                }
                for (ActivityListener listener : getListeners()) {
                    listener.onActivityCreated(activity, savedInstanceState);
                }
            } catch (Exception e) {
                ErrorLogger.log(decodeString(null, 127 - View.MeasureSpec.getSize(0), null,
                        "").intern(), decodeString(null, 126 + Long.signum(SystemClock.elapsedRealtime()), null,
                        "").intern(), e, false);
            }
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            try {
                if (activityRef == null) {
                    setCurrentActivity(activity);
                }

                synchronized (this) {
                    // Added before the listeners run, so onActivityStarted listeners already see
                    // isInForeground as true.
                    startedActivities.put(activity, true);
                }

                for (ActivityListener listener : getListeners()) {
                    listener.onActivityStarted(activity);
                }

                String activityName = activity.getLocalClassName();
                // When an activity's local class name equals this decoded constant, its start
                // still counts in the map but never triggers foreground.
                if (!activityName.equals(decodeString(null, 127 - Long.signum(ExpandableListView.getPackedPositionForGroup(0)), null,
                        "").intern())) {
                    synchronized (this) {
                        // A size of 1 after insertion means this is the only started activity. For
                        // example, A starts, the size becomes 1 and foreground fires; B then
                        // starts over A, the size becomes 2 and nothing fires. Restarting the same
                        // activity does not grow the map.
                        if ((startedActivities.size() == 1) && (!changingConfigurations)) {
                            dispatchForeground(activity);
                        }
                    }
                }
            } catch (Exception e) {
                ErrorLogger.log(decodeString(null, 127 + (ViewConfiguration.getMaximumFlingVelocity() >> 16), null,
                        "").intern(), decodeString(null, 126 - Process.getGidForName(""), null,
                        "").intern(), e, false);
            }
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            try {
                // Listeners hear the stop before the map changes, so during the call they still
                // see the app as foreground.
                for (ActivityListener listener : getListeners()) {
                    listener.onActivityStopped(activity);
                }

                // Stored before the count check, so the decision below uses this stop's value, and
                // the next onActivityStarted reads it too.
                changingConfigurations = activity.isChangingConfigurations();

                int activationCount;
                synchronized (this) {
                    // Only an activity that was counted and whose name differs from the decoded
                    // constant is removed. Otherwise -1 means nothing changed.
                    if (startedActivities.containsKey(activity) && !activity.getLocalClassName().equals(decodeString(null, 127 - (Process.myPid() >> 22), null, "").intern())) {
                        startedActivities.remove(activity);
                        activationCount = startedActivities.size();
                    } else {
                        activationCount = -1;
                    }
                }

                // Background fires only when this stop removed the last started activity. For
                // example, A stops while B is still started, so the count is 1 and nothing fires;
                // then B stops, the count is 0 and background fires unless the activity is
                // changing configuration.
                if ((activationCount >= 0) && (activationCount == 0) && (!changingConfigurations)) {
                    dispatchBackground(activity);
                }
            } catch (Exception e) {
                ErrorLogger.log(decodeString(null, 128 + Process.getGidForName(""), null,
                        "").intern(), decodeString(null, 128 + Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)), null,
                        "").intern(), e, false);
            }
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            counterA = (counterB + 41) % 128;
            try {
                for (ActivityListener listener : getListeners()) {
                    counterA = (counterB + 19) % 128;
                    listener.onActivitySaveInstanceState(activity, outState);
                    if (counterA % 2 != 0) {
                        int zero = 63 / 0;
                    }
                }
            } catch (Exception e) {
                ErrorLogger.log(decodeString(null, 126 - Process.getGidForName(""), null,
                        "").intern(), decodeString(null, 127 - KeyEvent.normalizeMetaState(0), null,
                        "").intern(), e, false);
            }
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            counterA = (counterB + 113) % 128;
            try {
                List<ActivityListener> currentListeners = getListeners();
                if (counterA % 2 != 0) {
                    ((ActivityTrackerImpl) null).superHashCode();
                }
                for (ActivityListener listener : currentListeners) {
                    counterA = (counterB + 103) % 128;
                    listener.onActivityDestroyed(activity);
                }
            } catch (Exception e) {
                ErrorLogger.log(decodeString(null, 126 + Long.signum(SystemClock.elapsedRealtime()), null,
                        "").intern(), decodeString(null,
                        127 - (ViewConfiguration.getKeyRepeatDelay() >> 16), null, "").intern(), e, false);
            }
        }

        /**
         * Called from onActivityStopped after the map lock is released, so onBackground listeners
         * run without this tracker's monitor held.
         */
        private void dispatchBackground(Activity activity) {
            List<ActivityListener> currentListeners = getListeners();
            counterA = (counterB + 61) % 128;
            for (ActivityListener listener : currentListeners) {
                counterB = (counterA + 107) % 128;
                listener.onBackground(activity);
            }
        }

        /**
         * Called while onActivityStarted holds this tracker's monitor. Other threads calling
         * isInForeground or updating the map therefore wait until every onForeground call returns.
         */
        private void dispatchForeground(Activity activity) {
            counterB = (counterA + 95) % 128;
            List<ActivityListener> currentListeners = getListeners();
            counterB = (counterA + 91) % 128;
            for (ActivityListener listener : currentListeners) {
                listener.onForeground(activity);
            }
            counterB = (counterA + 123) % 128;
        }

        // Decodes an obfuscated string constant from one of the given sources
        private static String decodeString(String charSource, int shift, int[] codes, String byteSource) {
            try {
                byte[] bytes = byteSource != null ? byteSource.getBytes("") : null;
                char[] chars = charSource != null ? charSource.toCharArray() : null;
                String decodedString;
                // Index and length are shared static fields, so the whole pass holds their lock;
                // otherwise concurrent callers would overwrite each other's positions.
                synchronized (DecodeState3.lock) {
                    char[] table = decodeTable;
                    int offset = charOffset;
                    if (decodeFromBytes) {
                        char[] decoded = new char[DecodeState3.length = bytes.length];
                        DecodeState3.index = 0;
                        while (DecodeState3.index < DecodeState3.length) {
                            decoded[DecodeState3.index] = (char) (table[bytes[DecodeState3.length - 1 - DecodeState3.index] + shift] - offset);
                            DecodeState3.index++;
                        }
                        return new String(decoded);
                    }
                    if (decodeFromChars) {
                        char[] decoded = new char[DecodeState3.length = chars.length];
                        DecodeState3.index = 0;
                        while (DecodeState3.index < DecodeState3.length) {
                            decoded[DecodeState3.index] = (char) (table[chars[DecodeState3.length - 1 - DecodeState3.index] - shift] - offset);
                            DecodeState3.index++;
                        }
                        return new String(decoded);
                    }
                    char[] decoded = new char[DecodeState3.length = codes.length];
                    DecodeState3.index = 0;
                    while (DecodeState3.index < DecodeState3.length) {
                        decoded[DecodeState3.index] = (char) (table[codes[DecodeState3.length - 1 - DecodeState3.index] - shift] - offset);
                        DecodeState3.index++;
                    }
                    decodedString = new String(decoded);
                }
                return decodedString;
            } catch (Throwable th) {
                // Rethrows any failure, including the checked exception getBytes can throw,
                // without declaring it.
                throw sneakyThrow(th);
            }
        }

        /**
         * The cast to T is unchecked, so the original throwable propagates unchanged. The return
         * type lets callers write this as a throw statement.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
            throw (T) th;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Fallback that needs only a Context. It never knows the current activity, sends no listener
     * events, and takes foreground state from the system process list.
     */
    static final class ContextActivityTracker extends ActivityTracker {

        private static int counterA = 0;
        private static int counterB = 1;
        private static int[] decodeKey = {};
        /**
         * The application context, taken from the Application when one is given and from the
         * activity otherwise. It stays null if both are null, and then isInForeground fails with a
         * NullPointerException.
         */
        private Context appContext;

        private ContextActivityTracker() {
        }

        @Override
        public final synchronized void initialize(Application application, Activity activity) {
            counterB = (counterA + 7) % 128;
            if (application != null) {
                counterA = (counterB + 65) % 128;
                appContext = application.getApplicationContext();
            } else if (activity != null) {
                counterB = (counterA + 17) % 128;
                appContext = activity.getApplicationContext();
                if (counterB % 2 == 0) {
                    ((ContextActivityTracker) null).superHashCode();
                }
            }
        }

        @Override
        public final Activity getCurrentActivity() {
            counterB = (counterA + 33) % 128;
            counterB = (counterA + 107) % 128;
            if (counterB % 2 == 0) {
                ((ContextActivityTracker) null).superHashCode();
            }
            return null;
        }

        @Override
        public final boolean isInForeground() {
            // The service name comes from decodeString, and the result is cast to ActivityManager.
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = ((ActivityManager) appContext.getSystemService(
                    decodeString(new int[]{}, 8 - ExpandableListView.getPackedPositionGroup(0L)).intern()
            )).getRunningAppProcesses();

            // getRunningAppProcesses may return null, which is treated as not in the foreground.
            if (runningProcesses == null) {
                counterB = (counterA + 79) % 128;
                return false;
            }

            String packageName = appContext.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningProcesses) {
                counterA = (counterB + 77) % 128;
                // A process needs IMPORTANCE_FOREGROUND and a name exactly equal to the package
                // name. A secondary process such as "com.example:svc" does not match
                // "com.example", so only the main process counts.
                if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    counterA = (counterB + 41) % 128;
                    if (appProcessInfo.processName.equals(packageName)) {
                        counterA = (counterB + 15) % 128;
                        return true;
                    }
                }
            }
            counterA = (counterB + 15) % 128;
            return false;
        }

        // Decrypts an obfuscated string constant block by block
        private static String decodeString(int[] encoded, int length) {
            String decoded;
            synchronized (CipherState.lock) {
                char[] block = new char[4];
                // The output holds two chars per input int. The input length must be even, since
                // each step also reads encoded[index + 1].
                char[] output = new char[encoded.length << 1];
                // A clone, so the key schedule is changed only in this call's working copy and
                // decodeKey itself is left alone.
                int[] key = (int[]) decodeKey.clone();
                CipherState.index = 0;
                while (CipherState.index < encoded.length) {
                    block[0] = (char) (encoded[CipherState.index] >> 16);
                    block[1] = (char) encoded[CipherState.index];
                    block[2] = (char) (encoded[CipherState.index + 1] >> 16);
                    block[3] = (char) encoded[CipherState.index + 1];
                    CipherState.left = (block[0] << 16) + block[1];
                    CipherState.right = (block[2] << 16) + block[3];
                    // transformKey is given the working key before and after each block.
                    CipherState.transformKey(key);
                    for (int round = 0; round < 16; round++) {
                        CipherState.right = CipherState.roundFunction(CipherState.left ^= key[round]) ^ CipherState.right;
                        int swap = CipherState.left;
                        CipherState.left = CipherState.right;
                        CipherState.right = swap;
                    }
                    int swap = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = swap;
                    CipherState.right = swap ^ key[16];
                    CipherState.left ^= key[17];
                    block[0] = (char) (CipherState.left >>> 16);
                    block[1] = (char) CipherState.left;
                    block[2] = (char) (CipherState.right >>> 16);
                    block[3] = (char) CipherState.right;
                    CipherState.transformKey(key);
                    output[CipherState.index << 1] = block[0];
                    output[(CipherState.index << 1) + 1] = block[1];
                    output[(CipherState.index << 1) + 2] = block[2];
                    output[(CipherState.index << 1) + 3] = block[3];
                    // The input index moves two ints per block while the output position (index <<
                    // 1) moves four chars. For example, index 2 writes output 4 to 7.
                    CipherState.index += 2;
                }
                decoded = new String(output, 0, length);
            }
            return decoded;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
