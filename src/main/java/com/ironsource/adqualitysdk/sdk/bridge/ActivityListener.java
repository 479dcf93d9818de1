/*
 * Every callback has an empty default body, so an implementer overrides only the events it needs
 * and ignores the rest. The foreground and background hooks sit beside the per-activity ones and
 * also receive the activity involved.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.Bundle;

/** Hears from ActivityTracker the app's activities going through their lifecycle, and the app going to the background and back. */
interface ActivityListener {
    default void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    default void onActivityStarted(Activity activity) {
    }

    default void onActivityResumed(Activity activity) {
    }

    default void onActivityPaused(Activity activity) {
    }

    default void onActivityStopped(Activity activity) {
    }

    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    default void onActivityDestroyed(Activity activity) {
    }

    default void onForeground(Activity activity) {
    }

    default void onBackground(Activity activity) {
    }
}
