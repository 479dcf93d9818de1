/*
 * Holds a session id, an ad state, a user agent, a URL and a tag list, plus a separate JSON object
 * of extra string entries, and exposes them to a command bridge. invoke matches a command name
 * first by hash and then by string equality against decoded names, maps it to a handler index, and
 * runs the matching getter, setter or query using positional arguments read through getArg.
 * Unmatched names go to a Dispatcher, and any exception while running a command is logged against
 * the scope tag and yields null. toJson and isValid read the fields the setters write, so their
 * output depends on which commands ran before them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mutable per-instance state with no synchronization, so concurrent invoke calls on one instance
 * can interleave their reads and writes.
 */
public class BridgeMessage extends BridgeBase implements Invocable {

    private String url;
    private String sessionId;
    private AdState adUnit;
    private String userAgent;
    /**
     * Free-form entries written by the title, description, category and label setters, kept apart
     * from the typed fields and emitted by toJson as one string.
     */
    private final JSONObject json = new JSONObject();
    /**
     * Non-empty, duplicate-free tags in insertion order, kept that way by addTag.
     */
    private final List<String> tags = new ArrayList<>();

    @Override
    public final Object invoke(CallContext scope, String command, List<Object> args, AdapterRequest request, CommandCallback callback) {
        try {
            // Resolve the command name to a handler index.
            int caseCode = -1;
            // The hash only narrows the candidates; equals confirms the match because different
            // strings can share a hash, and caseCode stays -1 when neither matches, which sends
            // the command to the default branch below.
            switch (command.hashCode()) {
                case -2118395364:
                    if (command.equals(decodeString(null, 127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), null, "").intern())) {
                        caseCode = 0;
                    }
                    break;
                case -1836320845:
                    if (command.equals(decodeText("", 12 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                        caseCode = 9;
                    }
                    break;
                case -1700761801:
                    if (command.equals(decodeString(null, 126 - TextUtils.indexOf("", '0'), null, "").intern())) {
                        caseCode = 4;
                    }
                    break;
                case -1409157227:
                    if (command.equals(decodeString(null, (ViewConfiguration.getJumpTapTimeout() >> 16) + 127, null, "").intern())) {
                        caseCode = 8;
                    }
                    break;
                case -1296571754:
                    if (command.equals(decodeString(null, 126 - android.os.Process.getGidForName(""), null, "").intern())) {
                        caseCode = 16;
                    }
                    break;
                case -1247838300:
                    if (command.equals(decodeText("", 23 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                        caseCode = 19;
                    }
                    break;
                case -1207642840:
                    if (command.equals(decodeString(null, 127 - (KeyEvent.getMaxKeyCode() >> 16), null, "").intern())) {
                        caseCode = 1;
                    }
                    break;
                case -1091371232:
                    if (command.equals(decodeString(null, (KeyEvent.getMaxKeyCode() >> 16) + 127, null, "").intern())) {
                        caseCode = 10;
                    }
                    break;
                case -869156349:
                    if (command.equals(decodeString(null, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127, null, "").intern())) {
                        caseCode = 21;
                    }
                    break;
                case -772930430:
                    if (command.equals(decodeString(null, 127 - (KeyEvent.getMaxKeyCode() >> 16), null, "").intern())) {
                        caseCode = 3;
                    }
                    break;
                case -407028174:
                    if (command.equals(decodeText("", ExpandableListView.getPackedPositionType(0L) + 16).intern())) {
                        caseCode = 13;
                    }
                    break;
                case -356418934: {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (command.equals(decodeText("", (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 16).intern())) {
                        caseCode = 15;
                    }
                    break;
                }
                case -140869031:
                    if (command.equals(decodeString(null, AndroidCharacter.getMirror('0') + 79, null, "").intern())) {
                        caseCode = 17;
                    }
                    break;
                case 205499235:
                    if (command.equals(decodeString(null, Drawable.resolveOpacity(0, 0) + 127, null, "").intern())) {
                        caseCode = 12;
                    }
                    break;
                case 236043435:
                    if (command.equals(decodeString(null, 126 - android.os.Process.getGidForName(""), null, "").intern())) {
                        caseCode = 5;
                    }
                    break;
                case 770797430:
                    if (command.equals(decodeString(null, 127 - TextUtils.getTrimmedLength(""), null, "").intern())) {
                        caseCode = 2;
                    }
                    break;
                case 779164621:
                    if (command.equals(decodeString(null, 127 - (ViewConfiguration.getWindowTouchSlop() >> 8), null, "").intern())) {
                        caseCode = 18;
                    }
                    break;
                case 1308044955:
                    if (command.equals(decodeText("", TextUtils.indexOf("", '0', 0) + 12).intern())) {
                        caseCode = 7;
                    }
                    break;
                case 1396624783:
                    if (command.equals(decodeString(null, Color.green(0) + 127, null, "").intern())) {
                        caseCode = 6;
                    }
                    break;
                case 1924460979:
                    if (command.equals(decodeString(null, 127 - View.MeasureSpec.getSize(0), null, "").intern())) {
                        caseCode = 20;
                    }
                    break;
                case 1964255575:
                    if (command.equals(decodeString(null, TextUtils.indexOf("", '0', 0, 0) + 128, null, "").intern())) {
                        caseCode = 11;
                    }
                    break;
                case 2056496294:
                    if (command.equals(decodeString(null, KeyEvent.keyCodeFromString("") + 127, null, "").intern())) {
                        caseCode = 14;
                    }
                    break;
                default:
                    break;
            }
            // Setters return null and getters return the stored value; each setter reads its value
            // from args index 0.
            switch (caseCode) {
                case 0: { return getSessionId(); }
                case 1: { setSessionId(getArg(args, 0, String.class)); return null; }
                case 2: {
                    // The null check lets an unset ad state come back as null instead of throwing.
                    AdState au = getAdUnit();
                    return au != null ? au.getValue() : null;
                }
                // The first argument must be an Integer; a null or wrong-typed argument throws
                // here and is caught and logged by the outer handler.
                case 3: { setAdUnit(AdState.fromValue(getArg(args, 0, Integer.class).intValue())); return null; }
                case 4: { return getUserAgent(); }
                case 5: { setUserAgent(getArg(args, 0, String.class)); return null; }
                case 6: { return getUrl(); }
                case 7: { setUrl(getArg(args, 0, String.class)); return null; }
                case 8: { return getTags(); }
                case 9: { addTag(getArg(args, 0, String.class)); return null; }
                // The list is taken raw and its elements are treated as strings by addTags, so a
                // non-string element fails during iteration and is logged like any other command
                // failure.
                case 10: { addTags(getArg(args, 0, List.class)); return null; }
                case 11: { return getTitle(); }
                case 12: { setTitle(getArg(args, 0, String.class)); return null; }
                case 13: { return getDescription(); }
                case 14: { setDescription(getArg(args, 0, String.class)); return null; }
                case 15: { return getCategory(); }
                case 16: { setCategory(getArg(args, 0, String.class)); return null; }
                case 17: { return getLabel(); }
                case 18: { setLabel(getArg(args, 0, String.class)); return null; }
                case 19: { return getData(); }
                case 20: { return isValid(); }
                case 21: { return toJson(); }
                default: {
                    // Fallback for unrecognised names: a Dispatcher built from the scope, the
                    // callback, a decoded label and the original command is dispatched with the
                    // scope tag, and the caller gets null.
                    new Dispatcher(scope, callback, decodeText("", -16777202 - Color.rgb(0, 0, 0)).intern(), command).dispatch(scope.getTag());
                    return null;
                }
            }
        } catch (Exception e) {
            // The logged message places the command name between two decoded fragments, and the
            // exception is passed through for its stack trace.
            Logger.logError(scope.getTag(),
                    decodeString(null, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127, null, "").intern()
                    + command
                    + decodeString(null, TextUtils.indexOf("", '0', 0) + 128, null, "").intern(), e);
        }
        // Reached only after an exception, so a failed command looks the same as a setter that
        // returned null.
        return null;
    }

    private void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    private String getSessionId() {
        return sessionId;
    }

    private void setAdUnit(AdState adUnit) {
        this.adUnit = adUnit;
    }

    private AdState getAdUnit() {
        return adUnit;
    }

    private void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    private String getUserAgent() {
        return userAgent;
    }

    private void setUrl(String url) {
        this.url = url;
    }

    private String getUrl() {
        return url;
    }

    private void addTag(String tag) {
        // TextUtils.isEmpty treats null as empty, so null and "" are skipped along with
        // duplicates; adding "a", "a" and "" in turn leaves the list as ["a"].
        if (!TextUtils.isEmpty(tag) && !this.tags.contains(tag)) {
            this.tags.add(tag);
        }
    }

    private List<String> getTags() {
        // Returns the live list, so a caller that changes it changes this object's tags and what
        // toJson and isValid later see.
        return tags;
    }

    @SuppressWarnings("unchecked")
    private void addTags(List<String> tags) {
        // Each element goes through addTag, so the same filtering applies; a null list throws here
        // and is caught by invoke.
        for (String tag : tags) {
            addTag(tag);
        }
    }

    private void setTitle(String title) {
        try {
            // In org.json, put replaces any earlier value under the key and removes the key when
            // the value is null; the catch returns quietly, so failures leave the object
            // unchanged.
            json.put(JsonKeys.SESSION_ID, title);
        } catch (JSONException e) {
            return;
        }
    }

    private String getTitle() {
        // optString returns an empty string when the key is absent, so this getter yields ""
        // rather than null for an unset entry.
        return json.optString(JsonKeys.SESSION_ID);
    }

    private void setDescription(String description) {
        try {
            json.put(JsonKeys.USER_AGENT, description);
        } catch (JSONException e) {
            return;
        }
    }

    private String getDescription() {
        return json.optString(JsonKeys.USER_AGENT);
    }

    private void setCategory(String category) {
        try {
            json.put(JsonKeys.URL, category);
        } catch (JSONException e) {
            return;
        }
    }

    private Object getCategory() {
        return json.optString(JsonKeys.URL);
    }

    private void setLabel(String label) {
        try {
            json.put(JsonKeys.TAGS, label);
        } catch (JSONException e) {
            return;
        }
    }

    private String getLabel() {
        return json.optString(JsonKeys.TAGS);
    }

    private JSONObject getData() {
        // Returns the backing object itself, so changes made by the caller persist and appear in
        // the next toJson result.
        return json;
    }

    // True when at least one of the fields has been filled in.
    private boolean isValid() {
        // Only the session id, user agent, URL and tags count here; the ad state and the extra
        // JSON entries are ignored, so an object holding only those reports false.
        return !TextUtils.isEmpty(sessionId) || !TextUtils.isEmpty(userAgent) || !TextUtils.isEmpty(url)
                || tags.size() > 0;
    }

    private JSONObject toJson() {
        // A fresh object each call, so repeated calls never share output and the local name hides
        // the field, which is reached through this.json.
        JSONObject json = new JSONObject();
        try {
            // The session id and ad state are written together or not at all; with a session id
            // set but no ad state, neither key appears.
            if (sessionId != null && adUnit != null) {
                json.putOpt(JsonKeys.SESSION_ID, sessionId);
                json.putOpt(JsonKeys.AD_UNIT, adUnit.getValue());
            }
            // putOpt skips null values, so an unset user agent or URL leaves its key out instead
            // of writing a JSON null.
            json.putOpt(JsonKeys.USER_AGENT, userAgent);
            json.putOpt(JsonKeys.URL, url);
            if (tags.size() > 0) {
                // The tags are written as a JSONArray built from the list, and only when at least
                // one tag exists, so an empty list adds no key.
                json.putOpt(JsonKeys.TAGS, new JSONArray(tags));
            }
            if (this.json.length() > 0) {
                // The extra entries are embedded as their serialized string rather than as a
                // nested object, so a reader must parse that value a second time.
                json.putOpt(JsonKeys.DATA, this.json.toString());
            }
        } catch (JSONException e) {
            // Return whatever was collected so far.
        }
        // If a put fails partway, the entries written before it are still returned.
        return json;
    }

    /**
     * With useBytes initialised true, decodeString takes its byte branch; the char and int-array
     * branches run only if these flags change.
     */
    private static boolean useChars = true;
    private static boolean useBytes = true;
    /**
     * Subtracted from every table value that decodeString reads.
     */
    private static int keyOffset = 198;
    private static char[] charTable = {};
    /**
     * The four key characters are copied into locals at the start of each decodeText call.
     */
    private static char cipherKey1 = '\u3399';
    private static char cipherKey2 = '\u549c';
    private static char cipherKey3 = '\u1856';
    private static char cipherKey4 = '\ub756';

    // Decodes an obfuscated string by table lookup, reading the source backwards.
    private static String decodeString(String specificCharsStr, int specificChar, int[] specificCharsArr, String indicesStr) {
        try {
            String decodedString = null;
            byte[] specificBytes = indicesStr != null ? indicesStr.getBytes("") : null;
            char[] specificCharacters = specificCharsStr != null ? specificCharsStr.toCharArray() : null;
            // The loop counter and length live in shared static fields of DecodeState3, so the
            // lock keeps concurrent calls from overwriting each other's position.
            synchronized (DecodeState3.lock) {
                char[] chars = charTable;
                int s = keyOffset;
                if (useBytes) {
                    char[] decoded = new char[DecodeState3.length = specificBytes.length];
                    // Output position i reads input position length-1-i, so the source is consumed
                    // in reverse; for a three-item input, output 0 comes from input 2. Each input
                    // value plus specificChar indexes the table, and keyOffset is subtracted from
                    // the entry found.
                    for (DecodeState3.index = 0; DecodeState3.index < DecodeState3.length; ++DecodeState3.index)
                        decoded[DecodeState3.index] = (char) (chars[specificBytes[(DecodeState3.length - 1) -
                                DecodeState3.index] + specificChar] - s);
                    decodedString = new String(decoded);
                } else if (useChars) {
                    char[] decoded = new char[DecodeState3.length = specificCharacters.length];
                    for (DecodeState3.index = 0; DecodeState3.index < DecodeState3.length; ++DecodeState3.index)
                        decoded[DecodeState3.index] = (char) (chars[specificCharacters[(DecodeState3.length - 1) -
                                DecodeState3.index] - specificChar] - s);
                    decodedString = new String(decoded);
                } else {
                    char[] decoded = new char[DecodeState3.length = specificCharsArr.length];
                    for (DecodeState3.index = 0; DecodeState3.index < DecodeState3.length; ++DecodeState3.index)
                        decoded[DecodeState3.index] = (char) (chars[specificCharsArr[(DecodeState3.length - 1) -
                                DecodeState3.index] - specificChar] - s);
                    decodedString = new String(decoded);
                }
            }
            return decodedString;
        } catch (Throwable t) {
            // Any failure, including checked exceptions, leaves through sneakyThrow without being
            // wrapped; the throw keyword only satisfies the compiler, since the call never
            // returns.
            throw sneakyThrow(t);
        }
    }

    // Decodes an obfuscated string with a 16-round block cipher over character pairs.
    private static String decodeText(String specificCharsStr, int length) {
        // A null input stays null here and fails with a NullPointerException when the target array
        // is sized.
        char[] specificCharacters = specificCharsStr != null ? specificCharsStr.toCharArray() : null;
        char a, b, k1 = cipherKey1, k4 = cipherKey4, k2 = cipherKey2, k3 = cipherKey3;
        String cache = null;
        synchronized (TeaBlockState.lock) {
            char[] target = new char[specificCharacters.length];
            // Characters are processed two at a time, so an odd-length input reads past the end on
            // its last pair and throws.
            for (TeaBlockState.index = 0; TeaBlockState.index < specificCharacters.length; TeaBlockState.index += 2) {
                a = specificCharacters[TeaBlockState.index];
                b = specificCharacters[TeaBlockState.index + 1];
                // Sixteen rounds undo the pair using a round value that starts at 58224 and drops
                // by 40503 each round; char arithmetic wraps modulo 65536, so the subtractions
                // never go out of range.
                int i = 58224;
                for (int I = 0; I < 16; I++) {
                    b -= ((a << 4) + k1) ^ (a + i) ^ ((a >>> 5) + k3);
                    a -= ((b << 4) + k4) ^ (b + i) ^ ((b >>> 5) + k2);
                    i -= 40503;
                }
                target[TeaBlockState.index] = a;
                target[TeaBlockState.index + 1] = b;
            }
            // The result is cut to the requested length, which drops trailing characters of the
            // last pair; a length greater than the input size makes the String constructor throw.
            cache = new String(target, 0, length);
        }
        return cache;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original throwable propagates
        // unchanged.
        throw (T) thrown;
    }
}
