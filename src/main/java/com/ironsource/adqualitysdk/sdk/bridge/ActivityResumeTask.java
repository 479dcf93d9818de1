/*
 * Finishes a resume for one activity on the shared ActivityTracker. If the activity is still
 * current, it posts a ResumeCallback to the main thread, sets the tracker's pending, resumed and
 * running flags, and may call handleResume.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class ActivityResumeTask extends AsyncTask {
    final ActivityTracker tracker;
    final Activity activity;

    ActivityResumeTask(ActivityTracker activityTracker, Activity activity) {
        this.tracker = activityTracker;
        this.activity = activity;
    }

    @Override
    public final void runTask() {
        if (this.activity == this.tracker.getCurrentActivity()) {
            TaskRunner.runOnMainThread(new ResumeCallback(this));
            this.tracker.pending = false;
            this.tracker.resumed = true;
            // handleResume is skipped for a finishing activity; otherwise it needs the app in the
            // foreground unless testMode is set.
            if ((this.tracker.isInForeground() || this.tracker.testMode) && !this.activity.isFinishing()) {
                this.tracker.handleResume(this.activity);
            }
            this.tracker.running = false;
        }
    }
}
