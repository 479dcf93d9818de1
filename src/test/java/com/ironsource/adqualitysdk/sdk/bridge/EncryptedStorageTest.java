/*
 * Round-trips values through EncryptedStorage, which stores them in the named SharedPreferences
 * file. A second test damages one stored value to drive the error path. Writing and reading go
 * through separate instances, so what comes back must come from the preferences file and not from
 * memory.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EncryptedStorageTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same file EncryptedStorage writes to; the tests read it raw and edit it through this
     * handle.
     */
    private final SharedPreferences preferences = context.getSharedPreferences("store", Context.MODE_PRIVATE);

    @Test
    public void keepsValuesEncryptedInTheAppPreferencesAndReadsThemBack() {
        // A throwaway instance writes, and a fresh one reads below, so the value has to come back
        // from storage.
        new EncryptedStorage(context, "store", "a").putString("token", "secret-value");

        String raw = preferences.getString("token", null);
        // The stored text must not contain the plain value.
        assertFalse(raw.contains("secret-value"));
        assertEquals("secret-value", new EncryptedStorage(context, "store", "a").getString("token"));
    }

    @Test
    public void aDamagedValueReachesTheDecryptErrorPath() {
        EncryptedStorage storage = new EncryptedStorage(context, "store", "a");
        storage.putString("token", "secret-value");
        storage.putString("other", "kept");
        String raw = preferences.getString("token", null);
        // Changes the first character to one that is surely different ("A" becomes "B", anything
        // else becomes "A"). commit writes it synchronously before the read below.
        preferences.edit().putString("token", (raw.charAt(0) == 'A' ? "B" : "A") + raw.substring(1)).commit();

        // A value that fails to decrypt comes back as "" rather than throwing.
        assertEquals("", storage.getString("token"));
        // getAll drops entries it cannot decrypt and still returns the ones it can.
        Map<String, String> all = storage.getAll("store", Context.MODE_PRIVATE);
        assertEquals("kept", all.get("other"));
        assertFalse(all.containsKey("token"));
        // A store of another name derives another key: it cannot read these values.
        assertEquals("", new EncryptedStorage(context, "store", "b").getString("other"));
    }
}
