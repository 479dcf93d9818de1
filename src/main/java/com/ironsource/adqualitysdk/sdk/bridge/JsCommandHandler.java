/*
 * Eight entry points for script traffic about a view. Each receives the script's JSON, the view
 * and its context, all typed as Object, and three of them also take an extra data value passed
 * between the view and the context.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/**
 * Receives the events of a tracked view V in its context C (such as the activity): five kinds with
 * the view, three with an extra value beside it.
 */
interface JsCommandHandler<V, C> {
    void handleJsEvent(JSONObject json, Object view, Object context);

    void handleJsRequest(JSONObject json, Object view, Object context);

    void dispatchWithJson(JSONObject json, Object view, Object context);

    void handleJsUpdate(JSONObject json, Object view, Object context);

    void handleJsResult(JSONObject json, Object view, Object context);

    void handleJsEventWithData(JSONObject json, Object view, Object data, Object context);

    void dispatchWithData(JSONObject json, Object view, Object data, Object context);

    void handleJsResultWithData(JSONObject json, Object view, Object data, Object context);
}
