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
        if (ActivityTracker.isActivityValid(this.tracker, this.activity)) {
            TaskRunner.runOnMainThread(new ResumeCallback(this));
            ActivityTracker.setPending(this.tracker, false);
            ActivityTracker.setResumed(this.tracker, true);
            if ((!ActivityTracker.isInBackground(this.tracker) || ActivityTracker.isTestMode(this.tracker)) && !this.activity.isFinishing()) {
                this.tracker.handleResume(this.activity, ActivityTracker.getActivityState(this.activity));
            }
            ActivityTracker.setRunning(this.tracker, false);
        }
    }
}
