/*
 * Both callbacks receive a window's decor view; attach can come again for the same view on every
 * resume.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

/** Hears from ViewAttachMonitor a root view attached to the screen or detached from it. */
interface ViewAttachListener {
    void onViewAttached(View view);

    void onViewDetached(View view);
}
