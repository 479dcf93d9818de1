/*
 * Parses a connector's JSON code once, in the constructor, then answers its string fields, params
 * and ScriptConfig straight from that object. Malformed JSON does not throw; it leaves an empty
 * definition, so every getter then gives null and there are no entries. The entries object is read
 * up front into ConfigEntry records. The Router gives the connector's scripts a binding scope
 * whose parent is the settings scope passed in.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.net.Uri;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A downloaded connector: its code is a JSON definition of the connector's names and versions, the
 * script config and the config entries; its scripts see what is bound to its router, then the
 * manager's settings.
 */
final class ConnectorRequest {
    private final JSONObject definition;
    private final Map<String, Object> entries = new HashMap<>();
    private final Router router;

    ConnectorRequest(String code, CommandCallback settings) {
        JSONObject parsed;
        try {
            parsed = new JSONObject(code);
        } catch (JSONException e) {
            parsed = new JSONObject();
        }
        definition = parsed;
        router = new Router(settings);
        JSONObject list = definition.optJSONObject("entries");
        if (list != null) {
            for (Iterator<String> names = list.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONObject entry = list.optJSONObject(name);
                // An entry whose value is not an object still gets a record, with a null key and
                // disabled set to false. optBoolean reads a missing flag as false.
                entries.put(name, new ConfigEntry(name, entry != null ? entry.optString("key", null) : null,
                        entry != null && entry.optBoolean("disabled")));
            }
        }
    }

    private String get(String key) {
        // With a null fallback, optString gives null for an absent key; a present value that is
        // not a string comes back in its text form.
        return definition.optString(key, null);
    }

    String getName() {
        return get("name");
    }

    String getVersion() {
        return get("version");
    }

    String getInfo() {
        return get("info");
    }

    String getMinVersion() {
        return get("minVersion");
    }

    String getMaxVersion() {
        return get("maxVersion");
    }

    String getMinSdkVersion() {
        return get("minSdkVersion");
    }

    String getAppId() {
        return get("appId");
    }

    String getUserId() {
        return get("userId");
    }

    String getToken() {
        return get("token");
    }

    String getClientId() {
        return get("clientId");
    }

    String getBaseUrlRaw() {
        return get("baseUrl");
    }

    /** The base URL on another host. */
    String getBaseUrl(String host) {
        String raw = getBaseUrlRaw();
        // Only the authority is replaced, and it is taken as already encoded; the scheme, path,
        // query and fragment stay as they were. If there is no raw base URL, the result is null
        // and host is ignored.
        return raw != null ? Uri.parse(raw).buildUpon().encodedAuthority(host).build().toString() : null;
    }

    JSONObject getParams() {
        return definition.optJSONObject("params");
    }

    ScriptConfig getConfig() {
        JSONObject config = definition.optJSONObject("config");
        // Returns null when config is absent or is not an object. Inside it, each missing field
        // becomes null rather than causing a failure.
        return config != null ? new ScriptConfig(config.optString("template", null),
                config.optString("bridgeName", null), config.optString("version", null)) : null;
    }

    Map<String, Object> getEntries() {
        // Returns the live map; changes made through it alter this request's entries.
        return entries;
    }

    Router getRouter() {
        return router;
    }

    /** What the connector's scripts can reach by name, and its running scopes by entry name. */
    static final class Router {
        final CommandCallback bindings;
        /**
         * Starts empty and is filled only through the live map that getTable returns.
         */
        private final Map<String, CallContext> table = new HashMap<>();

        Router(CommandCallback settings) {
            // This scope is a new child of settings. A bind lands here unless settings already
            // holds the name; in that case put updates the settings scope itself, which every
            // connector sharing it then sees.
            bindings = new CommandCallback(settings);
        }

        void bind(String name, Object value) {
            bindings.put(name, value);
        }

        Map<String, CallContext> getTable() {
            return table;
        }
    }
}
