/*
 * Tracks connectors by name in an insertion-ordered map, and every method synchronizes on the
 * instance. After cancel the map is empty and every later add or update is ignored, so
 * isInitSuccessful returns false from then on.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

/** Follows the connectors through their init: the pending ones and the state each reached last. */
final class InitValidator {
    private final Map<String, Object> states = new LinkedHashMap<>();
    private boolean cancelled;

    synchronized void addPendingConnector(String name) {
        // An existing entry keeps its state; a new name is added with a null state.
        if (!cancelled && !states.containsKey(name)) {
            states.put(name, null);
        }
    }

    /** The state a connector reached: a ConnectorReport.ReportKind, or the NetworkStatus of a failed one. */
    synchronized void updateStatus(String name, Object state) {
        if (!cancelled) {
            states.put(name, state);
        }
    }

    /** All the connectors loaded when all are needed; else at least one of them. */
    synchronized boolean isInitSuccessful(boolean all) {
        // Example: with three connectors, two LOADED or VERIFIED and one failed, all=true gives
        // false and all=false gives true; an empty map gives false.
        int loaded = 0;
        for (Object state : states.values()) {
            if (state == ConnectorReport.ReportKind.LOADED || state == ConnectorReport.ReportKind.VERIFIED) {
                loaded++;
            }
        }
        return !cancelled && loaded > 0 && (!all || loaded == states.size());
    }

    /** The state the connector reached last, as text; null before any. */
    synchronized String resolve(String name) {
        Object state = states.get(name);
        // Null both for an unknown name and for a connector still pending.
        return state != null ? state.toString() : null;
    }

    synchronized void cancel() {
        cancelled = true;
        states.clear();
    }
}
