/*
 * A process-wide singleton that holds the app key state, the remote config and a settings object
 * built from an empty JSON object. Most queries return fixed answers: not ready, enabled, active,
 * not paused, not connected, no delayed load, no debug mode, and a zero timeout. Listeners are
 * stored, but nothing in this class calls them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/** The SDK's state: the app's key and the remote config. */
final class AppStateHolder {
    private static final AppStateHolder instance = new AppStateHolder();
    /**
     * Starts with a null app key. The field is volatile, so readers on any thread see the current
     * State object.
     */
    private volatile State state = new State(null);
    private volatile RemoteConfig remoteConfig = new RemoteConfig();

    private AppStateHolder() {
    }

    static AppStateHolder getInstance() {
        return instance;
    }

    State getState() {
        return state;
    }

    RemoteConfig remoteConfig() {
        return remoteConfig;
    }

    // Nothing in the package fills the rest of the SDK's state yet: these are its values before init.
    private final List<ReadyListener> readyListeners = new CopyOnWriteArrayList<>();
    private final Settings settings = new Settings(new JSONObject());

    /** Told when the state becomes ready. */
    void addListener(ReadyListener listener) {
        // The list is copy-on-write, so listeners can be added while another thread iterates over
        // it; adding the same listener twice keeps both entries.
        readyListeners.add(listener);
    }

    boolean isReady() {
        return false;
    }

    boolean isEnabled() {
        return true;
    }

    boolean isActive() {
        return true;
    }

    boolean isPaused() {
        return false;
    }

    boolean isMultiConnectorEnabled() {
        return false;
    }

    boolean shouldDelayLoad() {
        return false;
    }

    boolean isDebugMode() {
        return false;
    }

    boolean isConnected() {
        return false;
    }

    long getInitTimeout() {
        return 0L;
    }

    double getBatteryLevel() {
        // -1.0 is what this method returns when there is no reading.
        return -1.0;
    }

    String getDeviceId() {
        return null;
    }

    Map<String, String> getExtraParams() {
        // Builds a new empty map on each call, so callers may fill it freely.
        return new HashMap<>();
    }

    JSONObject getConfig() {
        // Returns the live JSONObject that Settings wraps, so a caller who changes it changes the
        // settings.
        return settings.getData();
    }

    Settings getSettings() {
        return settings;
    }

    /** The SDK's settings: values by name; connectors take their configured versions from them when enabled. */
    static final class Settings {
        private final JSONObject data;

        Settings(JSONObject data) {
            this.data = data;
        }

        boolean isEnabled() {
            // Counts as enabled only when the JSON has at least one key, so the empty object built
            // at startup is disabled.
            return data.length() > 0;
        }

        Object get(String name) {
            // opt returns null for a missing name instead of throwing.
            return data.opt(name);
        }

        String getValue(String name) {
            // optString with a null fallback: a missing name gives null, while a value that is
            // present but not a string comes back as its text form.
            return data.optString(name, null);
        }

        /** The settings as text. */
        String getValue() {
            return data.toString();
        }

        JSONObject getData() {
            return data;
        }

        JSONObject toJson() {
            return JsonUtils.cloneJson(data);
        }
    }

    /** Told when the config did not load in time, or could not for want of a network. */
    interface TimeoutCallback {
        void onConfigTimeout();

        void onNoNetwork();
    }

    /** What the app handed to the SDK when it started it. */
    static final class State {
        private final String appKey;

        State(String appKey) {
            this.appKey = appKey;
        }

        String getAppKey() {
            return appKey;
        }
    }
}
