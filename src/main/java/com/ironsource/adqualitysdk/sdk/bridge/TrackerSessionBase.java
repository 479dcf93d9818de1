/*
 * Forwards a session's results to the listener that setListener stored, each method to its own
 * JsCommandHandler slot. sendResult goes to handleJsEvent, dispatchResult to handleJsRequest and
 * forwardResult to dispatchWithJson. dispatchSnapshot goes to handleJsEventWithData and
 * sendWithListener to dispatchWithData. Every method does nothing while no listener is set.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

import org.json.JSONObject;

/** Hands a session's results to its listener, each kind to its own slot of the JsCommandHandler. */
abstract class TrackerSessionBase {
    /**
     * A plain field read on each call; set it before results arrive or they are dropped.
     */
    private JsCommandHandler listener;

    public abstract String getBridgeName(Object context);

    final void setListener(JsCommandHandler listener) {
        this.listener = listener;
    }

    public void sendResult(JSONObject json, Object view, Object state) {
        if (listener != null) {
            listener.handleJsEvent(json, view, state);
        }
    }

    public void dispatchResult(JSONObject json, Object view, Object state) {
        if (listener != null) {
            listener.handleJsRequest(json, view, state);
        }
    }

    final void forwardResult(JSONObject json, WebView view, Object state) {
        if (listener != null) {
            listener.dispatchWithJson(json, view, state);
        }
    }

    final void dispatchSnapshot(JSONObject json, WebView view, JsCommandHandler snapshot, Object state) {
        if (listener != null) {
            listener.handleJsEventWithData(json, view, snapshot, state);
        }
    }

    final void sendWithListener(JSONObject json, WebView view, ViewListener sender, Object state) {
        if (listener != null) {
            listener.dispatchWithData(json, view, sender, state);
        }
    }
}
