/*
 * Adapts the untyped JsCommandHandler callbacks to typed hooks whose bodies do nothing. Each
 * interface method casts its first Object argument to WebView and its last to Activity, then
 * forwards to one hook. In the four-argument methods, the middle value passes through uncast. A
 * subclass overrides only the hooks it needs; a non-null argument of the wrong type fails in the
 * cast with ClassCastException before any hook runs, while null passes through the casts.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

public class JsCommandAdapter implements JsCommandHandler {
    /**
     * Hook reached from handleJsEvent; the empty body makes that event a no-op unless a subclass
     * overrides it.
     */
    public void open(JSONObject jSONObject, WebView webView, Activity activity) {
    }

    @Override
    public void handleJsEvent(JSONObject jSONObject, Object obj, Object obj2) {
        // Pairing is fixed by these bodies rather than by name: handleJsEvent goes to open,
        // handleJsRequest to show, handleJsResult to play, handleJsUpdate to close and
        // dispatchWithJson to hide.
        open(jSONObject, (WebView) obj, (Activity) obj2);
    }

    public void show(JSONObject jSONObject, WebView webView, Activity activity) {
    }

    @Override
    public void handleJsRequest(JSONObject jSONObject, Object obj, Object obj2) {
        show(jSONObject, (WebView) obj, (Activity) obj2);
    }

    public void playWithValue(JSONObject jSONObject, WebView webView, Object obj, Activity activity) {
    }

    @Override
    public void handleJsEventWithData(JSONObject jSONObject, Object obj, Object obj2, Object obj3) {
        // Four-argument callbacks keep the extra value as Object, so playWithValue, hideWithValue
        // and showWithValue must check its type themselves.
        playWithValue(jSONObject, (WebView) obj, obj2, (Activity) obj3);
    }

    public void hideWithValue(JSONObject jSONObject, WebView webView, Object obj, Activity activity) {
    }

    @Override
    public void dispatchWithData(JSONObject jSONObject, Object obj, Object obj2, Object obj3) {
        hideWithValue(jSONObject, (WebView) obj, obj2, (Activity) obj3);
    }

    public void hide(JSONObject jSONObject, WebView webView, Activity activity) {
    }

    @Override
    public void dispatchWithJson(JSONObject jSONObject, Object obj, Object obj2) {
        hide(jSONObject, (WebView) obj, (Activity) obj2);
    }

    public void close(JSONObject jSONObject, WebView webView, Activity activity) {
    }

    @Override
    public void handleJsUpdate(JSONObject jSONObject, Object obj, Object obj2) {
        close(jSONObject, (WebView) obj, (Activity) obj2);
    }

    public void showWithValue(JSONObject jSONObject, WebView webView, Object obj, Activity activity) {
    }

    @Override
    public void handleJsResultWithData(JSONObject jSONObject, Object obj, Object obj2, Object obj3) {
        showWithValue(jSONObject, (WebView) obj, obj2, (Activity) obj3);
    }

    public void play(JSONObject jSONObject, WebView webView, Activity activity) {
    }

    @Override
    public void handleJsResult(JSONObject jSONObject, Object obj, Object obj2) {
        play(jSONObject, (WebView) obj, (Activity) obj2);
    }
}
