/*
 * The contract between the dispatcher and its listeners. onEvent has an empty default body, so an
 * implementation needs to supply only handle.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONObject;

/**
 * Listens to the SDK's events: handle answers a command with JSON, onEvent takes an event a
 * script forwards.
 */
public interface EventListener {
    /**
     * In EventDispatcher, a null return passes the command on to the next listener.
     */
    JSONObject handle(String command, JSONObject params);

    default void onEvent(String name, List<Object> args) {
    }
}
