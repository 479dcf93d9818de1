/*
 * One yes-or-no test on a single view, answered by whoever implements it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

/** Tells WebViewTracker whether it may track a view. */
interface ViewFilter {
    boolean isAllowed(View view);
}
