/*
 * Base of the view trackers, forwarding each kind of event to one of the JsCommandHandler slots.
 * Each forwarder reads the volatile receiver into a local once, so a setReceiver(null) racing the
 * check cannot cause a NullPointerException, and the call goes to whichever receiver was current
 * at that read. The entry points map onto slots: trackView to dispatchWithJson, sendView to
 * handleJsEvent, dispatchView to handleJsRequest and sendWebView to handleJsUpdate.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import org.json.JSONObject;

/**
 * Base of the view trackers: hands what they see to the receiver that setReceiver() set (a
 * JsCommandHandler), each kind to its slot; without a receiver nothing goes out.
 */
abstract class TrackerBase {
    /**
     * volatile so trackers running on any thread see the latest receiver.
     */
    private volatile JsCommandHandler receiver;

    /**
     * Left to subclasses; no method here calls it.
     */
    protected abstract String getSessionId(Object tracked);

    /** Sets the receiver of the tracker's events; null stops them. */
    final void setReceiver(JsCommandHandler receiver) {
        this.receiver = receiver;
    }

    /**
     * Public and not final, so a subclass may route tracked views differently; the cast throws
     * ClassCastException for anything that is not a View.
     */
    public void trackView(JSONObject json, Object view, Object tracked) {
        dispatchWithJson(json, (View) view, tracked);
    }

    final void sendView(JSONObject json, View view, Object tracked) {
        handleJsEvent(json, view, tracked);
    }

    final void dispatchView(JSONObject json, View view, Object tracked) {
        handleJsRequest(json, view, tracked);
    }

    /**
     * Like trackView, casts to View, so a non-View argument throws ClassCastException before
     * anything is forwarded.
     */
    final void sendWebView(JSONObject json, Object view, Object tracked) {
        handleJsUpdate(json, (View) view, tracked);
    }

    final void handleJsEvent(JSONObject json, View view, Object context) {
        // A single read of the field, so the null check and the call use the same receiver.
        JsCommandHandler r = receiver;
        if (r != null) {
            r.handleJsEvent(json, view, context);
        }
    }

    final void handleJsRequest(JSONObject json, View view, Object context) {
        JsCommandHandler r = receiver;
        if (r != null) {
            r.handleJsRequest(json, view, context);
        }
    }

    final void dispatchWithJson(JSONObject json, View view, Object context) {
        JsCommandHandler r = receiver;
        if (r != null) {
            r.dispatchWithJson(json, view, context);
        }
    }

    final void handleJsUpdate(JSONObject json, View view, Object context) {
        JsCommandHandler r = receiver;
        if (r != null) {
            r.handleJsUpdate(json, view, context);
        }
    }

    final void handleJsResult(JSONObject json, View view, Object context) {
        JsCommandHandler r = receiver;
        if (r != null) {
            r.handleJsResult(json, view, context);
        }
    }

    /**
     * The data-carrying forwarders pass data through untouched, ahead of the context argument.
     */
    final void handleJsEventWithData(JSONObject json, View view, Object data, Object context) {
        JsCommandHandler r = receiver;
        if (r != null) {
            r.handleJsEventWithData(json, view, data, context);
        }
    }

    final void dispatchWithData(JSONObject json, View view, Object data, Object context) {
        JsCommandHandler r = receiver;
        if (r != null) {
            r.dispatchWithData(json, view, data, context);
        }
    }

    final void handleJsResultWithData(JSONObject json, View view, Object data, Object context) {
        JsCommandHandler r = receiver;
        if (r != null) {
            r.handleJsResultWithData(json, view, data, context);
        }
    }
}
