// Replacement for the Firebase Remote Config SDK (its server can't be had here). The remote values
// are a JSON object of key/value pairs read from the URL in the system property
// "remote.config.url" (a file: URL or an http URL on this machine). fetchAndActivate reads it off
// the main thread and activates it over the defaults; with no source, or one that can't be read or
// parsed, the task fails and the active values stay.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {

    public static final String SOURCE_PROPERTY = "remote.config.url";

    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new ConcurrentHashMap<>();
    private volatile Map<String, String> active = new HashMap<>();
    private volatile FirebaseRemoteConfigSettings settings;
    private final ExecutorService fetchExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "remote-config-fetch");
        t.setDaemon(true);
        return t;
    });

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Each caller sets its own keys; they are kept side by side. */
    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        // Firebase instead replaces all earlier defaults on each call.
        defaults.putAll(values);
        return Tasks.forResult(null);
    }

    /**
     * Unlike Firebase, this reads the URL in the system property instead of a server and ignores
     * the minimum fetch interval. It also answers true on every success, where Firebase answers
     * false when nothing new was activated.
     */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        fetchExecutor.execute(() -> {
            try {
                active = fetch(System.getProperty(SOURCE_PROPERTY));
                source.setResult(true);
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private static Map<String, String> fetch(String url) throws Exception {
        if (url == null || url.isEmpty()) throw new IOException("no remote config source set");
        String text;
        try (InputStream in = new URL(url).openStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JSONObject json = new JSONObject(text);
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, String.valueOf(json.get(key)));
        }
        return values;
    }

    public String getString(String key) {
        String value = active.get(key);
        if (value != null) return value;
        Object fallback = defaults.get(key);
        return fallback != null ? String.valueOf(fallback) : "";
    }

    /** A value that is not a whole number gives 0, like a missing one. */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
