/*
 * Built with a tracker and an activity, and run once posted. It sends the activity's local class
 * name as the event name, with data from the tracker's helper, to the tracker's ad manager.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

/** Emits to the session, on the main thread, an activity created, with the activity's data. */
final class ActivityCreateTask extends BaseTask {
    private final ActivityLifecycleTracker owner;
    private final Activity activity;

    ActivityCreateTask(ActivityLifecycleTracker owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        owner.adManager.emit(activity.getLocalClassName(), ActivityLifecycleTracker.activityDataFor(activity));
    }
}
