/*
 * Collects the WebView instances below an activity or a view into a new list, using ViewUtils.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/** Finds the WebViews under a tracked activity or view. */
class ViewFinder {

    /**
     * Returns an empty list when tracked is null or is neither an Activity nor a View; the flags
     * and nulls go to ViewUtils as they stand.
     */
    List<WebView> findWebViews(Object tracked) {
        List<WebView> found = new ArrayList<>();
        if (tracked instanceof Activity) {
            ViewUtils.collectViews((Activity) tracked, WebView.class, false, null, null, found);
        } else if (tracked instanceof View) {
            ViewUtils.collectChildViews((View) tracked, WebView.class, false, false, null, null, found);
        }
        return found;
    }
}
