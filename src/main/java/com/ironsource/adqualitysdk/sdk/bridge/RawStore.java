/*
 * Wraps one private SharedPreferences file for reads and writes; a missing int reads as 0 and a
 * missing string as null. Writes use apply, so they land in memory at once and reach disk in the
 * background.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.AbstractMap;
import java.util.HashMap;

/** The app's shared preferences of one name, as EncryptedStorage stores its values in them. */
final class RawStore {
    private final Context context;
    private final SharedPreferences preferences;

    RawStore(Context context, String name) {
        this.context = context;
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Every entry of the preferences of the given name, opened in the given mode. */
    AbstractMap<String, ?> getAll(String name, int mode) {
        // The entries are copied into a new HashMap, so the caller can change the result without
        // touching the stored entries.
        return new HashMap<>(context.getSharedPreferences(name, mode).getAll());
    }

    int getInt(String key) {
        // A stored 0 and a missing key read the same.
        return preferences.getInt(key, 0);
    }

    String getString(String key) {
        return preferences.getString(key, null);
    }

    void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    void remove(String key) {
        // Removing a key that isn't there changes nothing.
        preferences.edit().remove(key).apply();
    }
}
