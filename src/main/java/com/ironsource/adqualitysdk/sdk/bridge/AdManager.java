package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The session's event hub: the app's events are emitted to it by name, and counted by its event tracker. */
class AdManager {
    final EventCounter eventTracker = new EventCounter();

    void emit(String name, JSONObject data) {
        Logger.log(name, String.valueOf(data));
    }

    /** How many times each event happened in the session. */
    static final class EventCounter {
        private final Map<String, Integer> counts = new HashMap<>();

        synchronized void onEvent(String name) {
            Integer count = counts.get(name);
            counts.put(name, count == null ? 1 : count + 1);
        }
    }
}
