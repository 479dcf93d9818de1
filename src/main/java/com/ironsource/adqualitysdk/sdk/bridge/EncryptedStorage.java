/*
 * Wraps a raw key-value store so that string values are encrypted on write and decrypted on read,
 * using a cipher built from a configured key, the app's package name, its signature and the key
 * prefix. Each read and write method catches every throwable and falls back to null, zero or doing
 * nothing, so callers never see store or cipher failures.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.text.TextUtils;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Set;

public final class EncryptedStorage {

    private Context context;
    private RawStore rawStore;
    private String name;
    private ValueCipher valueCipher;

    public EncryptedStorage(Context context, String storeName, String keyPrefix) {
        // Keeps the application context rather than the caller's, so this instance never holds a
        // shorter-lived context.
        this.context = context.getApplicationContext();
        name = keyPrefix;
        rawStore = new RawStore(this.context, storeName);
        // name must be assigned before this line because it is passed into the cipher.
        valueCipher = new ValueCipher(CipherConfig.cipherKey, this.context.getPackageName(), AppSignature.getSignature(this.context), name);
    }

    public final HashMap<String, String> getAll(String storeName, int mode) {
        try {
            AbstractMap allRaw = rawStore.getAll(storeName, mode);
            HashMap<String, String> all = new HashMap<>();
            for (String key : (Set<String>) allRaw.keySet()) {
                String val = (String) allRaw.get(key);
                // Null or empty raw values are skipped, so those keys are missing from the result
                // rather than mapped to an empty string.
                if (val != null && !TextUtils.isEmpty(val)) {
                    try {
                        val = valueCipher.decrypt(val);
                        all.put(key, val);
                    } catch (ValueCipher.DecodeException d) {
                        // return all items but ignore items that cannot be decrypted.
                    }
                }
            }
            return all;
        } catch (Throwable throwable) {
            // Null here means a failure, which is different from an empty map, meaning no readable
            // entries.
            return null;
        }
    }

    public final String getString(String key) {
        try {
            String val = rawStore.getString(key);
            // A null raw value is returned unchanged, so null can mean either no value or a
            // failure.
            if (val != null && !TextUtils.isEmpty(val)) {
                try {
                    val = valueCipher.decrypt(val);
                } catch (ValueCipher.DecodeException d) {
                    // Undecryptable values read as an empty string here, while getAll drops them.
                    val = "";
                }
            }
            return val;
        } catch (Throwable throwable) {
            return null;
        }
    }

    public final void remove(String key) {
        try {
            rawStore.remove(key);
        } catch (Throwable throwable) {
            // we don't have to do anything
        }
    }

    public final int getInt(String key) {
        try {
            // Read without the cipher; 0 is returned both for a stored zero and for any failure.
            return rawStore.getInt(key);
        } catch (Throwable throwable) {
            return 0;
        }
    }

    public final void putString(String key, String value) {
        try {
            // If encryption throws, nothing is written and any earlier value is kept.
            value = valueCipher.encrypt(value);
            rawStore.putString(key, value);
        } catch (Throwable throwable) {
            // if we can't put into storage we will do nothing
        }
    }
}
