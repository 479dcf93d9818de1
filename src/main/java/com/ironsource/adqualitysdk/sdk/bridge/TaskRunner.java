/*
 * Starts one HandlerThread, named after this class, on first use and posts background tasks to its
 * Looper, where they run one at a time in posting order. Main-thread work runs inline when the
 * caller is already on the main Looper and is otherwise handed to MainThread.post.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/** Runs the bridge's tasks: on its own background thread, or on the main thread through MainThread. */
final class TaskRunner {
    private static Handler background;
    /**
     * volatile so a change made on one thread is seen by every thread that checks it.
     */
    private static volatile boolean disabled;

    private TaskRunner() {
    }

    /** Task running can be switched off as a whole; until something switches it off, it is on. */
    static boolean isDisabled() {
        return disabled;
    }

    /** The background thread's handler. */
    static synchronized Handler getBackground() {
        // The class lock makes two racing first callers start only one thread and share one
        // Handler.
        if (background == null) {
            HandlerThread thread = new HandlerThread(TaskRunner.class.getName());
            thread.start();
            background = new Handler(thread.getLooper());
        }
        return background;
    }

    static void execute(Runnable task) {
        getBackground().post(task);
    }

    static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Runs synchronously, so a caller on the main thread sees the task's effects as soon
            // as the call returns.
            task.run();
        } else {
            MainThread.post(task);
        }
    }
}
