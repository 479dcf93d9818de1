/*
 * A process-wide singleton that holds two sets of activity class names. Callers register a name
 * with track, then test a live activity against the sets by its fully qualified class name. Both
 * sets are copy-on-write, so lookups from any thread read a consistent snapshot without locking.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The activities, by class name, whose touches are watched: through an overlay on top of them, or
 * through touch listeners hooked on their views.
 */
final class ActivityRegistry {
    private static final ActivityRegistry instance = new ActivityRegistry();
    private final Set<String> overlayActivities = new CopyOnWriteArraySet<>();
    private final Set<String> trackedActivities = new CopyOnWriteArraySet<>();

    private ActivityRegistry() {
    }

    static ActivityRegistry getInstance() {
        return instance;
    }

    /** Watches the touches on the activities of this class, through an overlay or through hooks. */
    void track(String activityClassName, boolean overlay) {
        (overlay ? overlayActivities : trackedActivities).add(activityClassName);
    }

    boolean isOverlayActivity(Activity activity) {
        // A null activity never matches. The match uses getClass().getName(), so track must be
        // given the fully qualified class name, not a simple or local one.
        return activity != null && overlayActivities.contains(activity.getClass().getName());
    }

    boolean isTrackedActivity(Activity activity) {
        // Independent of the overlay set: a name registered for both kinds answers true to both
        // checks.
        return activity != null && trackedActivities.contains(activity.getClass().getName());
    }
}
