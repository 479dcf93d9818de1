/*
 * Two lifecycle hooks, creation and resume, each handed the activity concerned.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

/** Hears an activity created and resumed. */
interface ActivityCallbacks {
    void onActivityCreated(Activity activity);

    void onActivityResumed(Activity activity);
}
