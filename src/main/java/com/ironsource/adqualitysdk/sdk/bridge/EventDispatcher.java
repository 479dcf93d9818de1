/*
 * Asks each listener in turn to handle a command, in the order the listeners were added. The first
 * non-null JSON answer is returned, and later listeners are not asked.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/** The SDK's event hub for its connectors: a script's message goes to the listeners, the first answer wins. */
final class EventDispatcher implements EventListener {
    /**
     * Copy-on-write lets handle iterate over a snapshot while other threads add listeners, without
     * a ConcurrentModificationException; a listener added during a dispatch is asked only from the
     * next call.
     */
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private volatile ISAdQualityAdListener adListener;

    /** Built on the main thread's poster and the session's AdManager; it keeps neither yet. */
    EventDispatcher(MainThread mainThread, AdManager adManager) {
    }

    void addListener(EventListener listener) {
        listeners.add(listener);
    }

    void setAdListener(ISAdQualityAdListener listener) {
        this.adListener = listener;
    }

    @Override
    public JSONObject handle(String command, JSONObject params) {
        for (EventListener listener : listeners) {
            JSONObject answer = listener.handle(command, params);
            if (answer != null) {
                return answer;
            }
        }
        // Null when the list is empty or every listener returned null.
        return null;
    }
}
