/*
 * Copies, merges, converts and truncates org.json objects and arrays, and builds a small JSON
 * record of a touch position and its times. cloneJsonOptionally makes deep copies by
 * reserializing, and mergeJsonInto copies top-level keys from one object into another. mapArray
 * and mapJsonObject turn JSON containers into Java lists and maps through mapper callbacks, and
 * the list and map helpers are thin wrappers over them. truncateStrings walks an object through
 * truncateValue and limitString, shortening long strings and recursing into nested objects and
 * arrays. Keys and log text are produced at run time by decryptString, which works on shared state
 * under one lock, and the static counters are rewritten by nearly every method.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every public member is static, so callers use the class without creating an instance.
 */
public final class JsonUtils {
    // Counters that drive the opaque branch checks.
    private static int sequence = 0;
    /**
     * Both counters stay in 0..127, because each assignment to them is either a sum reduced modulo
     * 128 or the counter's own value.
     */
    private static int round = 1;
    // Mixed into every character produced by decryptString.
    private static long keyLong = 0L;
    private static int keyInt = 0;
    private static char keyChar = '\uf436';

    /**
     * Passes false for removeExcludedKey, so the copy keeps SdkConstants.EXCLUDED_KEY if the input
     * has it.
     */
    public static JSONObject cloneJson(JSONObject jSONObject) {
        int i = round + 99;
        sequence = i % 128;
        JSONObject cloneJsonOptionally = cloneJsonOptionally(jSONObject, false);
        int i2 = sequence + 53;
        round = i2 % 128;
        if (i2 % 2 == 0) {
            ((JsonUtils) null).superHashCode();
            throw null;
        }
        return cloneJsonOptionally;
    }

    public static JSONObject cloneJsonOptionally(JSONObject jSONObject, boolean removeExcludedKey) {
        int i = round + 47;
        round = round;
        sequence = i % 128;
        if (i % 2 != 0) {
            int quotient = 65 / 0;
        }
        // A null input yields a fresh empty object instead of null.
        if (jSONObject == null) {
            return new JSONObject();
        }
        JSONObject jSONObject2;
        try {
            // Serializing to text and parsing it back makes every nested object and array in the
            // result a new instance, so edits to the copy never reach the input.
            jSONObject2 = new JSONObject(jSONObject.toString());
            if (removeExcludedKey) {
                // The key is removed only from the copy, so the caller's object is left unchanged.
                jSONObject2.remove(SdkConstants.EXCLUDED_KEY);
            }
        } catch (JSONException unused) {
            // If parsing fails, the caller gets an empty object rather than a partial copy.
            return new JSONObject();
        }
        int i2 = sequence + 5;
        round = i2 % 128;
        if (i2 % 2 != 0) {
            return jSONObject2;
        }
        throw null;
    }

    /**
     * Merges without dropping SdkConstants.EXCLUDED_KEY from the target.
     */
    public static void mergeJson(JSONObject target, JSONObject source) {
        int i = sequence + 1;
        round = i % 128;
        mergeJsonInto(target, source, false);
        int i2 = round + 25;
        sequence = i2 % 128;
    }

    /**
     * Copies source's top-level keys into target and overwrites duplicates, so target {a:1,b:2}
     * merged with source {b:3,c:4} becomes {a:1,b:3,c:4}. Values are stored by reference, so
     * nested objects end up shared by both. If either argument is null, nothing changes.
     */
    public static void mergeJsonInto(JSONObject target, JSONObject source, boolean removeExcludedKey) {
        int i = sequence + 83;
        round = i % 128;
        if (i % 2 == 0) {
            ((JsonUtils) null).superHashCode();
            throw null;
        }
        if (target != null && source != null) {
            Iterator<String> keys = source.keys();
            int i2 = sequence + 85;
            round = i2 % 128;
            while (keys.hasNext()) {
                int i3 = sequence + 87;
                round = i3 % 128;
                String next = keys.next();
                try {
                    // When put throws JSONException for a value, that key is skipped and the loop
                    // moves on to the remaining keys.
                    target.put(next, source.opt(next));
                } catch (JSONException unused) {
                    continue;
                }
                if (i3 % 2 == 0) {
                    ((JsonUtils) null).superHashCode();
                    throw null;
                }
                int i4 = round + 99;
                sequence = i4 % 128;
            }
            // The key is removed after the merge, so it disappears from target even if target
            // already held it before source was copied in.
            if (removeExcludedKey) {
                target.remove(SdkConstants.EXCLUDED_KEY);
            }
        }
    }

    /**
     * Callback used by mapJsonObject: it receives the object and one key and returns the value to
     * store for that key.
     */
    public interface JsonValueMapper<T> {
        T map(JSONObject jSONObject, String str);
    }

    /**
     * Callback used by mapArray: it receives the array and one index, and returning null drops
     * that element from the result.
     */
    public interface JsonArrayMapper<T> {
        T map(JSONArray jSONArray, int i);
    }

    /**
     * A null array gives null, not an empty list. Elements are cast, not converted, so the list
     * holds whatever opt returned.
     */
    public static List<String> toStringList(JSONArray jSONArray) {
        int i = sequence + 11;
        round = i % 128;
        if (jSONArray != null) {
            List<String> list = toList(jSONArray);
            int i2 = round + 85;
            sequence = i2 % 128;
            return list;
        }
        int i3 = sequence + 119;
        round = i3 % 128;
        return null;
    }

    /**
     * Keeps each element as stored, with an unchecked cast to T. Only entries for which opt
     * returns Java null are dropped, and that filtering happens in mapArray.
     */
    public static <T> List<T> toList(JSONArray jSONArray) {
        List<T> mapArray = mapArray(jSONArray, new JsonArrayMapper<T>() {
            @Override
            public final T map(JSONArray jSONArray, int i) {
                return (T) jSONArray.opt(i);
            }
        });
        int i = sequence + 123;
        round = i % 128;
        return mapArray;
    }

    /**
     * A null array gives null. Otherwise the mapped values are kept in index order, and nulls are
     * skipped, so a three-element array whose mapper returns null at index 1 yields a two-element
     * list.
     */
    public static <T> List<T> mapArray(JSONArray jSONArray, JsonArrayMapper<T> jsonArrayMapper) {
        int i = round + 117;
        sequence = i % 128;
        if (jSONArray == null) {
            return null;
        }
        List<T> arrayList = new ArrayList<>();
        for (int i2 = 0; i2 < jSONArray.length(); i2++) {
            T map = jsonArrayMapper.map(jSONArray, i2);
            if (map != null) {
                int i3 = sequence + 85;
                round = i3 % 128;
                arrayList.add(map);
                if (i3 % 2 == 0) {
                    ((JsonUtils) null).superHashCode();
                    throw null;
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns the default list when the key is missing or does not hold an array. jSONObject
     * itself must be non-null, because optJSONArray is called on it directly.
     */
    public static List<String> getStringList(JSONObject jSONObject, String str, List<String> list) {
        JSONArray optJSONArray = jSONObject.optJSONArray(str);
        if (optJSONArray != null) {
            return toStringList(optJSONArray);
        }
        int i = sequence + 73;
        round = i % 128;
        int i2 = round + 115;
        sequence = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return list;
    }

    /**
     * Recursion entry for nested objects, with no exclusions. Excluded keys therefore apply only
     * at the top level, and every string inside a nested object is truncated.
     */
    private static void truncateValues(JSONObject jSONObject, int maxLength) {
        int i2 = round + 43;
        sequence = i2 % 128;
        truncateStrings(jSONObject, maxLength, null);
        int i3 = round + 41;
        sequence = i3 % 128;
    }

    /**
     * Walks the object's keys and truncates the value under each one that is not in excludedKeys;
     * a null excludedKeys means no key is skipped. Nested containers are changed in place through
     * limitString.
     */
    public static void truncateStrings(JSONObject jSONObject, int maxLength, List<String> excludedKeys) {
        int i2 = round + 75;
        sequence = i2 % 128;
        try {
            // The key list is a snapshot taken before any value is rewritten, so putting or
            // removing values during the loop does not disturb the iteration. An object with no
            // keys gives null here, and nothing is done.
            JSONArray names = jSONObject.names();
            if (names != null) {
                int i3 = round + 79;
                sequence = i3 % 128;
                int i4 = 0;
                while (i4 < names.length()) {
                    int i5 = sequence + 31;
                    round = i5 % 128;
                    if (i5 % 2 == 0) {
                        names.optString(i4);
                        throw null;
                    }
                    String optString = names.optString(i4);
                    if (excludedKeys != null) {
                        if (!excludedKeys.contains(optString)) {
                            truncateValue(jSONObject, optString, maxLength);
                        }
                    } else {
                        truncateValue(jSONObject, optString, maxLength);
                    }
                    i4++;
                }
            }
            int i6 = sequence + 71;
            round = i6 % 128;
            if (i6 % 2 == 0) {
                ((JsonUtils) null).superHashCode();
                throw null;
            }
        } catch (JSONException e) {
            // The error is logged and not rethrown, so the caller may get an object whose earlier
            // keys are already truncated and whose later keys are untouched.
            String tag = decryptString((char) (TextUtils.lastIndexOf("", '0') + 1), "\0\0\0\0", "",
                    "",
                    958125376 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern();
            float minVolume = AudioTrack.getMinVolume();
            Logger.logError(tag, decryptString((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), "\0\0\0\0", "",
                    "",
                    2142257693 - KeyEvent.getDeadChar(0, 0)).intern(), e);
        }
    }

    /**
     * Writes back only when limitString returns a string. Nested objects and arrays have already
     * been changed in place, and other scalars are left as they were.
     */
    private static void truncateValue(JSONObject jSONObject, String str, int maxLength) throws JSONException {
        String limitString = limitString(jSONObject.opt(str), maxLength);
        if (limitString != null) {
            int i2 = sequence + 37;
            round = i2 % 128;
            if (i2 % 2 == 0) {
                limitString.equals("");
                throw null;
            }
            // An empty string is stored as null, and org.json's put with a null value removes the
            // key, so keys holding empty strings vanish from the object.
            if (limitString.equals("")) {
                int i3 = round + 37;
                sequence = i3 % 128;
                limitString = null;
            }
            jSONObject.put(str, limitString);
        }
    }

    /**
     * Hands array items to truncateArrayItem by index, which rewrites string items and recurses
     * into nested containers.
     */
    private static void truncateArray(JSONArray jSONArray, int maxLength) throws JSONException {
        int i2 = sequence + 97;
        round = i2 % 128;
        int i3 = i2 % 2 == 0 ? 1 : 0;
        while (i3 < jSONArray.length()) {
            int i4 = round + 33;
            sequence = i4 % 128;
            truncateArrayItem(jSONArray, i3, maxLength);
            if (i4 % 2 != 0) {
                i3 += 100;
            } else {
                i3++;
            }
        }
    }

    /**
     * Replaces the item at the same index only when it was a string, so the array keeps its length
     * and order.
     */
    private static void truncateArrayItem(JSONArray jSONArray, int index, int maxLength) throws JSONException {
        int i3 = round + 97;
        sequence = i3 % 128;
        String limitString = limitString(jSONArray.opt(index), maxLength);
        if (limitString != null) {
            jSONArray.put(index, limitString);
            int i4 = sequence + 23;
            round = i4 % 128;
        }
    }

    // Cuts strings longer than the limit and recurses into nested objects and arrays.
    private static String limitString(Object obj, int maxLength) throws JSONException {
        // Containers and non-string scalars return null, which tells callers to leave that slot
        // alone. Containers are handled by the recursive calls instead.
        if (obj instanceof JSONObject) {
            int i2 = round + 91;
            sequence = i2 % 128;
            truncateValues((JSONObject) obj, maxLength);
            int i3 = round + 5;
            sequence = i3 % 128;
        } else if (obj instanceof JSONArray) {
            int i4 = round + 45;
            sequence = i4 % 128;
            truncateArray((JSONArray) obj, maxLength);
            if (i4 % 2 != 0) {
                ((JsonUtils) null).superHashCode();
                throw null;
            }
        } else if (obj instanceof String) {
            int i5 = round + 43;
            sequence = i5 % 128;
            String str = (String) obj;
            // For maxLength 5, "abcdefgh" is cut to "abcde" and the suffix produced by
            // decryptString is appended. A string no longer than maxLength is returned as the same
            // instance.
            if (str.length() > maxLength) {
                return str.substring(0, maxLength)
                        + decryptString((char) ((ViewConfiguration.getTouchSlop() >> 8) + 57798), "\0\0\0\0",
                        "",
                        "",
                        KeyEvent.getMaxKeyCode() >> 16).intern();
            }
            int i6 = sequence + 91;
            round = i6 % 128;
            return str;
        }
        return null;
    }

    /**
     * optString is called with a null fallback, and numbers or booleans come back in their text
     * form.
     */
    public static Map<String, String> toStringMap(JSONObject jSONObject) {
        Map<String, String> mapJsonObject = mapJsonObject(jSONObject, new JsonValueMapper<String>() {
            @Override
            public final String map(JSONObject jSONObject, String str) {
                return jSONObject.optString(str, null);
            }
        });
        int i = round + 39;
        sequence = i % 128;
        return mapJsonObject;
    }

    /**
     * A null object gives null. Unlike mapArray, null results from the mapper are stored, so every
     * key of the input appears in the map, and HashMap does not keep the JSON key order.
     */
    public static <T> Map<String, T> mapJsonObject(JSONObject jSONObject, JsonValueMapper<T> jsonValueMapper) {
        if (jSONObject != null) {
            Map<String, T> hashMap = new HashMap<>();
            Iterator<String> keys = jSONObject.keys();
            int i = sequence + 55;
            round = i % 128;
            while (keys.hasNext()) {
                int i2 = round + 97;
                sequence = i2 % 128;
                String next = keys.next();
                hashMap.put(next, jsonValueMapper.map(jSONObject, next));
            }
            return hashMap;
        }
        int i3 = round + 103;
        sequence = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return null;
    }

    // Decodes an obfuscated string.
    private static String decryptString(char c, String str, String str2, String str3, int i) {
        // The output has one character per character of str3. The characters of str2 and str seed
        // two small state arrays that are read in groups of four slots.
        char[] charArray = str3 != null ? str3.toCharArray() : null;
        char[] charArray2 = str2 != null ? str2.toCharArray() : null;
        char[] charArray3 = str != null ? str.toCharArray() : null;
        String result;
        // LcgDecodeState.index and current are shared static fields, so the lock keeps two
        // concurrent calls from advancing the same index.
        synchronized (LcgDecodeState.lock) {
            char[] cArr4 = charArray2.clone();
            char[] cArr5 = charArray3.clone();
            // The two seeds enter here: c is XORed into the first slot of one array, and i is
            // added to the third slot of the other.
            cArr4[0] = (char) (c ^ cArr4[0]);
            cArr5[2] += (char) i;
            int length = charArray.length;
            char[] cArr = new char[length];
            LcgDecodeState.index = 0;
            while (LcgDecodeState.index < length) {
                int i2 = (LcgDecodeState.index + 2) % 4;
                int i3 = (LcgDecodeState.index + 3) % 4;
                // Multiply-with-carry step: the product plus the carry, modulo 65535, becomes the
                // next value, and the quotient becomes the next carry. For a slot value of 3 and a
                // carry of 5, 3*32718+5 = 98159 gives the value 32624 and the carry 1.
                LcgDecodeState.current = (char) ((cArr4[LcgDecodeState.index % 4] * 32718 + cArr5[i2]) % 65535);
                cArr5[i3] = (char) ((cArr4[i3] * 32718 + cArr5[i2]) / 65535);
                cArr4[i3] = LcgDecodeState.current;
                int i4 = LcgDecodeState.index;
                char source = charArray[LcgDecodeState.index];
                // Each output character is the generated value XORed with the input character and
                // the three key fields, so running the same seeds over the output gives the input
                // back.
                cArr[i4] = (char) (cArr4[i3] ^ source ^ keyLong ^ keyInt ^ keyChar);
                LcgDecodeState.index++;
            }
            result = new String(cArr);
        }
        return result;
    }

    /**
     * Builds four entries holding x, y, timestamp and elapsed. A timestamp of 0 still counts as
     * valid, because the test is greater than -1.
     */
    public static JSONObject buildTouchJson(int x, int y, long timestamp, long elapsed) {
        JSONObject jSONObject = new JSONObject();
        try {
            if (timestamp > -1L) {
                int i3 = sequence + 39;
                round = i3 % 128;
                jSONObject.put(decryptString((char) (45963 - View.MeasureSpec.getSize(0)), "\0\0\0\0",
                        "", "",
                        502426657 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), x);
                jSONObject.put(decryptString((char) (50150 - TextUtils.indexOf("", "", 0, 0)), "\0\0\0\0",
                        "", "",
                        TextUtils.lastIndexOf("", '0', 0) + 1480354082).intern(), y);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                jSONObject.put(decryptString((char) (45758 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                        "\0\0\0\0", "", "",
                        Gravity.getAbsoluteGravity(0, 0) - 1320702294).intern(), timestamp);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                jSONObject.put(decryptString((char) ((globalActionKeyTimeout < 0L ? -1
                        : globalActionKeyTimeout == 0L ? 0 : 1) + 26743), "\0\0\0\0",
                        "", "", -968606671 - KeyEvent.keyCodeFromString(""))
                        .intern(), elapsed);
            } else {
                // For any timestamp of -1 or below, all four entries are set to -1 and x, y and
                // elapsed are ignored; for example, timestamp -5 with x 10 gives -1 for every
                // entry.
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                jSONObject.put(decryptString((char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)
                        + 45963), "\0\0\0\0", "", "",
                        502426657 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(), -1);
                jSONObject.put(decryptString((char) (50150 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                        "\0\0\0\0", "", "",
                        TextUtils.indexOf("", "") + 1480354081).intern(), -1);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                jSONObject.put(decryptString((char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 45756),
                        "\0\0\0\0", "", "",
                        TextUtils.getOffsetBefore("", 0) - 1320702294).intern(), -1);
                jSONObject.put(decryptString((char) (26744 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                        "\0\0\0\0", "", "",
                        -968606671 - View.resolveSizeAndState(0, 0, 0)).intern(), -1);
                int i4 = sequence + 37;
                round = i4 % 128;
            }
        } catch (JSONException e) {
            // On failure the error is logged and the object is returned with whatever entries were
            // put before the exception.
            Logger.logError(decryptString((char) (Color.rgb(0, 0, 0) + 16777216), "\0\0\0\0", "",
                    "",
                    958125376 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(),
                    decryptString((char) (43701 - KeyEvent.getDeadChar(0, 0)), "\0\0\0\0", "",
                    "",
                    674755832 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(), e);
        }
        int i5 = sequence + 121;
        round = i5 % 128;
        if (i5 % 2 != 0) {
            return jSONObject;
        }
        throw null;
    }

    /**
     * Returns the identity-based hash from Object for an instance of this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
