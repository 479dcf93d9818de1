/*
 * When run, passes the ActivityResumeTask's activity to every listener its tracker returns,
 * calling onActivityResumed on each in the order the list gives.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Tells the tracker's listeners, on the main thread, of the resume an ActivityResumeTask found still current. */
final class ResumeCallback implements Runnable {
    private final ActivityResumeTask task;

    ResumeCallback(ActivityResumeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        for (ActivityListener listener : task.tracker.getListeners()) {
            listener.onActivityResumed(task.activity);
        }
    }
}
