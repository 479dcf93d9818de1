/*
 * Turns the untyped JsCommandHandler callbacks into typed hooks. Each callback casts its second
 * argument to View and its last to Activity, then forwards to an empty onView* method. The
 * four-argument callbacks pass the extra host object through without a cast. Every hook does
 * nothing here, so a subclass overrides only the events it needs. A wrong runtime type in a cast
 * argument throws ClassCastException before any hook runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

public class ActivityViewAdapter implements JsCommandHandler {
    @Override
    public void handleJsEvent(JSONObject obj, Object timeMetric, Object activity) {
        // handleJsEvent goes to onViewStopped, not to a hook with a matching name; subclasses
        // depend on this pairing.
        onViewStopped(obj, (View) timeMetric, (Activity) activity);
    }

    @Override
    public void handleJsEventWithData(JSONObject obj, Object timeMetric, Object host, Object activity) {
        onViewStopped(obj, (View) timeMetric, host, (Activity) activity);
    }

    @Override
    public void handleJsRequest(JSONObject obj, Object timeMetric, Object activity) {
        // handleJsRequest is the only callback that reaches onViewStarted.
        onViewStarted(obj, (View) timeMetric, (Activity) activity);
    }

    @Override
    public void dispatchWithJson(JSONObject obj, Object timeMetric, Object activity) {
        onViewAttached(obj, (View) timeMetric, (Activity) activity);
    }

    @Override
    public void dispatchWithData(JSONObject obj, Object timeMetric, Object host, Object activity) {
        // dispatchWithData and handleJsUpdate both reach onViewResumed; the overload depends on
        // whether a host is passed.
        onViewResumed(obj, (View) timeMetric, host, (Activity) activity);
    }

    @Override
    public void handleJsUpdate(JSONObject obj, Object timeMetric, Object activity) {
        onViewResumed(obj, (View) timeMetric, (Activity) activity);
    }

    @Override
    public void handleJsResult(JSONObject obj, Object timeMetric, Object activity) {
        // handleJsResult and its four-argument form both end in onViewPaused overloads.
        onViewPaused(obj, (View) timeMetric, (Activity) activity);
    }

    @Override
    public void handleJsResultWithData(JSONObject obj, Object timeMetric, Object host, Object activity) {
        onViewPaused(obj, (View) timeMetric, host, (Activity) activity);
    }

    /**
     * The default hooks below are no-ops, so a callback that no subclass overrides is dropped.
     */
    public void onViewAttached(JSONObject obj, View timeMetric, Activity activity) {

    }

    public void onViewStopped(JSONObject obj, View timeMetric, Activity activity) {

    }

    public void onViewResumed(JSONObject obj, View timeMetric, Object host, Activity activity) {

    }

    public void onViewStopped(JSONObject obj, View timeMetric, Object host, Activity activity) {

    }

    public void onViewStarted(JSONObject obj, View timeMetric, Activity activity) {

    }

    public void onViewResumed(JSONObject obj, View timeMetric, Activity activity) {

    }

    public void onViewPaused(JSONObject obj, View timeMetric, Object host, Activity activity) {

    }

    public void onViewPaused(JSONObject obj, View timeMetric, Activity activity) {

    }
}
