/*
 * Emitted events go only to the logger, as a name plus JSON text. emit never touches the counter:
 * callers feed it through onEvent and reset it with clearState.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The session's event hub: the app's events are emitted to it by name, and counted by its event counter. */
class AdManager {
    final EventCounter eventCounter = new EventCounter();
    /** The crash handler that was in place when the session began; UncaughtExceptionReporter hands crashes on to it. */
    final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    void emit(String name, JSONObject data) {
        Logger.log(name, String.valueOf(data));
    }

    /** Starts the session's counts afresh. */
    void clearState() {
        eventCounter.clear();
    }

    /** How many times each event happened in the session. */
    static final class EventCounter {
        private final Map<String, Integer> counts = new HashMap<>();

        /**
         * A name not seen before starts at 1, and any other adds one. The method is synchronized
         * because the HashMap underneath is not thread-safe.
         */
        synchronized void onEvent(String name) {
            Integer count = counts.get(name);
            counts.put(name, count == null ? 1 : count + 1);
        }

        synchronized void clear() {
            counts.clear();
        }
    }
}
