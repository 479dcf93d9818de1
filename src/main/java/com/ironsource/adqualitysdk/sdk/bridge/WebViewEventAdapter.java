/*
 * Counterpart of ActivityViewAdapter for handlers whose second argument is a WebView and whose
 * last is a View. Each JsCommandHandler callback casts its arguments and forwards to an empty
 * onView* hook that subclasses override. The mapping differs from ActivityViewAdapter's:
 * handleJsEvent goes to onViewPaused here but to onViewStopped there. Check both tables before
 * moving a subclass from one adapter to the other.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewEventAdapter implements JsCommandHandler {
    @Override
    public void handleJsEvent(JSONObject obj, Object userData, Object object1) {
        onViewPaused(obj, (WebView) userData,(View) object1);
    }

    @Override
    public void handleJsEventWithData(JSONObject obj, Object userData, Object object1, Object object2) {
        // handleJsEventWithData and handleJsUpdate both reach onViewAttached overloads; object1 is
        // passed through without a cast.
        onViewAttached(obj, (WebView) userData,object1,(View) object2);
    }

    @Override
    public void handleJsRequest(JSONObject obj, Object userData, Object object1) {
        onViewStarted(obj, (WebView) userData,(View) object1);
    }

    @Override
    public void dispatchWithJson(JSONObject obj, Object userData, Object object1) {
        // dispatchWithJson ends in onViewStopped, and dispatchWithData in the four-argument
        // onViewPaused.
        onViewStopped(obj, (WebView) userData,(View) object1);
    }

    @Override
    public void dispatchWithData(JSONObject obj, Object userData, Object object1, Object object2) {
        onViewPaused(obj, (WebView) userData,object1,(View) object2);
    }

    @Override
    public void handleJsUpdate(JSONObject obj, Object userData, Object object1) {
        onViewAttached(obj, (WebView) userData,(View) object1);

    }

    @Override
    public void handleJsResult(JSONObject obj, Object userData, Object object1) {
        // handleJsResult is the only callback that reaches onViewResumed.
        onViewResumed(obj, (WebView) userData,(View) object1);
    }

    @Override
    public void handleJsResultWithData(JSONObject obj, Object userData, Object object1, Object object2) {
        onViewStopped(obj, (WebView) userData,object1,(View) object2);
    }

    /**
     * Every hook below is a no-op, so a callback that no subclass overrides is ignored.
     */
    public void onViewStopped(JSONObject obj, WebView userData, View view) {

    }

    public void onViewPaused(JSONObject obj, WebView userData, View view) {

    }

    public void onViewPaused(JSONObject obj, WebView userData, Object object1, View view) {

    }

    public void onViewAttached(JSONObject obj, WebView userData, Object object1, View view) {

    }

    public void onViewStarted(JSONObject obj, WebView userData, View view) {

    }

    public void onViewAttached(JSONObject obj, WebView userData, View view) {

    }

    public void onViewStopped(JSONObject obj, WebView userData, Object object1, View view) {

    }

    public void onViewResumed(JSONObject obj, WebView userData, View view) {

    }
}
