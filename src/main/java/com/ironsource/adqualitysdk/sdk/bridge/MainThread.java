package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;

/** Posts the bridge's tasks on the main thread. */
final class MainThread {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    static void post(Runnable task) {
        handler.post(task);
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
