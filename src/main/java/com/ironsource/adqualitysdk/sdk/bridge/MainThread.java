/*
 * Keeps one Handler bound to the main Looper, so code on any thread can post, delay or cancel
 * Runnables that then run on the main thread. postSafely wraps the task in a new SafeRunnable
 * before posting it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;

/** Posts the bridge's tasks on the main thread. */
final class MainThread {
    /**
     * Every method uses this one handler, so cancel can only remove tasks that post or postDelayed
     * queued on it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final MainThread instance = new MainThread();

    private MainThread() {
    }

    static MainThread getInstance() {
        return instance;
    }

    static void post(Runnable task) {
        handler.post(task);
    }

    static void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /** Drops the task if it is still waiting to run. */
    static void cancel(Runnable task) {
        // Tasks are matched by identity, so the same Runnable object that was posted must be
        // passed. A task given to postSafely can't be removed this way, because its wrapper is a
        // new object.
        handler.removeCallbacks(task);
    }

    /** Posts a task whose failure is logged instead of reaching the main thread. */
    static void postSafely(final Runnable task) {
        handler.post(new SafeRunnable() {
            @Override
            public void safeRun() {
                task.run();
            }
        });
    }
}
