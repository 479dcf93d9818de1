/*
 * String helpers for version comparison, regex extraction, Base64 checks and gzip decompression.
 * Every method updates the shared static counter and step values on each call, and some branches
 * depend on their parity. The regex helpers all funnel into findMatches, which returns capture
 * groups or whole matches. ensureMarkers adapts a pattern before extractFirst uses it.
 * isGzipBase64 gates gunzipBase64, and both return early when TaskRunner.isDisabled() is true.
 * Patterns, separators and the charset name come from decodeString, which rebuilds them from the
 * encodedChars table.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;

public final class StringUtils2 {
    // Control-flow state shared by all methods of this class
    private static int counter = 0, step = 1;
    /**
     * Source table for decodeString; each call copies a slice of it chosen by a start offset and a
     * length.
     */
    private static char[] encodedChars = {};

    /**
     * Yields -1, 0 or 1: both strings are cleaned and split the same way, and segments are
     * compared pairwise. The first unequal pair is compared as integers. If one list is a prefix
     * of the other, the longer one is greater: segments [1,2] against [1,2,0] give -1.
     */
    public static int compareVersions(String version, String otherVersion) {
        int flow = step + 93;
        counter = flow % 128;
        String[] split = version.replaceAll(decodeString("", new int[]{}, true).intern(), "")
                .split(decodeString("", new int[]{}, false).intern());
        String[] split2 = otherVersion.replaceAll(decodeString("", new int[]{}, true).intern(), "")
                .split(decodeString("", new int[]{}, false).intern());
        int index = 0;
        while (index < split.length) {
            flow = step + 11;
            counter = flow % 128;
            if (index >= split2.length) {
                break;
            }
            flow = counter + 35;
            step = flow % 128;
            // Equality is tested on the raw text, so ["01"] against ["1"] stops here and the
            // integer comparison below then yields 0; a non-numeric segment makes Integer.valueOf
            // throw NumberFormatException.
            if (!split[index].equals(split2[index])) {
                break;
            }
            index++;
        }
        if (index < split.length && index < split2.length) {
            flow = counter + 11;
            step = flow % 128;
            if (flow % 2 == 0) {
                Integer.signum(Integer.valueOf(split[index]).compareTo(Integer.valueOf(split2[index])));
                throw null;
            }
            return Integer.signum(Integer.valueOf(split[index]).compareTo(Integer.valueOf(split2[index])));
        }
        // Reached when all shared segments are equal; identical lists give signum(0) = 0.
        return Integer.signum(split.length - split2.length);
    }

    public static List<String> findAllMatches(String text, String regex) {
        int flow = step + 31;
        counter = flow % 128;
        if (flow % 2 != 0) {
            return findMatches(text, regex, true);
        }
        return findMatches(text, regex, false);
    }

    /**
     * Gathers matches for each pattern in the array, appended in array order; optString returns an
     * empty string for a missing or null entry.
     */
    public static List<String> extractAllFromArray(String text, JSONArray regexes) {
        List<String> arrayList = new ArrayList<>();
        int index = 0;
        int flow;
        while (index < regexes.length()) {
            flow = step + 119;
            counter = flow % 128;
            if (flow % 2 != 0) {
                arrayList.addAll(findMatches(text, regexes.optString(index), true));
                index += 105;
            } else {
                arrayList.addAll(findMatches(text, regexes.optString(index), false));
                index++;
            }
        }
        flow = step + 49;
        counter = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
        return arrayList;
    }

    /**
     * Tries the patterns in order and returns the first result that extractFirst finds; an empty
     * array or no hit gives null.
     */
    public static String extractFirstFromArray(String text, JSONArray regexes, boolean addMarkers) {
        int flow = counter + 59;
        step = flow % 128;
        int index = flow % 2 == 0 ? 1 : 0;
        while (index < regexes.length()) {
            flow = counter + 89;
            step = flow % 128;
            String extractFirst = extractFirst(text, regexes.optString(index), addMarkers);
            if (extractFirst != null) {
                return extractFirst;
            }
            index++;
        }
        return null;
    }

    /**
     * When addMarkers is set, the pattern is first passed through ensureMarkers. The result is the
     * first capture group of the first match, or the whole match if the pattern has no groups, and
     * null when nothing matches.
     */
    public static String extractFirst(String text, String regex, boolean addMarkers) {
        int flow = counter + 103;
        step = flow % 128;
        if (flow % 2 == 0) {
            throw null;
        }
        List<String> findMatches = findMatches(text, addMarkers ? ensureMarkers(regex) : regex, true);
        if (findMatches.size() > 0) {
            return findMatches.get(0);
        }
        flow = step + 121;
        counter = flow % 128;
        return null;
    }

    /**
     * Compiles the pattern on every call, so an invalid pattern throws PatternSyntaxException.
     */
    private static List<String> findMatches(String text, String regex, boolean firstOnly) {
        List<String> arrayList = new ArrayList<>();
        Matcher matcher = Pattern.compile(regex).matcher(text);
        int flow;
        while (matcher.find()) {
            flow = counter + 61;
            step = flow % 128;
            if (flow % 2 == 0) {
                matcher.groupCount();
                throw null;
            }
            // For a pattern with groups, each group 1..n of every match is added; a group that
            // took no part in the match adds null. With "(a)(b)" on "abab", the result is [a, b,
            // a, b], or just [a] when firstOnly is set.
            if (matcher.groupCount() != 0) {
                for (int group = 1; group <= matcher.groupCount(); group++) {
                    flow = counter + 99;
                    step = flow % 128;
                    arrayList.add(matcher.group(group));
                    if (flow % 2 == 0) {
                        int fault = 38 / 0;
                    }
                    if (firstOnly) {
                        return arrayList;
                    }
                }
            } else {
                // Without groups, group() is the whole matched text.
                arrayList.add(matcher.group());
                if (firstOnly) {
                    flow = counter + 73;
                    step = flow % 128;
                    if (flow % 2 == 0) {
                        throw null;
                    }
                    flow = counter + 115;
                    step = flow % 128;
                    return arrayList;
                }
            }
        }
        return arrayList;
    }

    /**
     * The first branch cuts as many trailing characters as suffix has, without checking that they
     * equal suffix: ("report.json", ".json") gives "report". A suffix longer than text throws
     * StringIndexOutOfBoundsException.
     */
    public static String stripSuffix(String text, String suffix) {
        int flow = counter + 75;
        step = flow % 128;
        return flow % 2 != 0 ? text.substring(0, text.length() - suffix.length()) : text.substring(1, text.length() >> suffix.length());
    }

    // The value's text; null stays null.
    public static String normalize(Object value) {
        return value != null ? value.toString() : null;
    }

    /**
     * Null or empty input is false; otherwise String.matches requires the whole string to fit the
     * pattern, not just part of it.
     */
    public static boolean isBase64(String str) {
        int flow = step + 11;
        counter = flow % 128;
        if (!TextUtils.isEmpty(str)) {
            return str.matches(decodeString("", new int[]{}, false).intern());
        }
        flow = counter + 49;
        step = flow % 128;
        return false;
    }

    /**
     * Null or empty text is rejected first, and so is text longer than maxLength.
     */
    public static boolean isWithinLength(String str, int maxLength) {
        if (TextUtils.isEmpty(str) || str.length() <= 0) {
            return false;
        }
        int flow = step + 123;
        counter = flow % 128;
        if (str.length() > maxLength) {
            return false;
        }
        flow = step + 93;
        counter = flow % 128;
        return flow % 2 == 0;
    }

    /**
     * Prepends the start marker when it is missing and appends the end marker when it is missing;
     * null or empty input comes back unchanged.
     */
    private static String ensureMarkers(String str) {
        if (!TextUtils.isEmpty(str)) {
            int flow = step + 87;
            counter = flow % 128;
            if (!str.startsWith(decodeString("", new int[]{}, false).intern())) {
                str = decodeString("", new int[]{}, true).intern() + str;
                flow = counter + 125;
                step = flow % 128;
            }
            if (!str.endsWith(decodeString("", new int[]{}, true).intern())) {
                str = str + decodeString("", new int[]{}, false).intern();
            }
        }
        int flow = step + 35;
        counter = flow % 128;
        if (flow % 2 != 0) {
            int fault = 72 / 0;
        }
        return str;
    }

    public static boolean isGzipBase64(String str) {
        int flow = step + 123;
        counter = flow % 128;
        if (flow % 2 != 0) {
            TaskRunner.isDisabled();
            throw null;
        }
        // When TaskRunner reports disabled, the check answers false without decoding anything.
        if (TaskRunner.isDisabled()) {
            flow = step + 9;
            counter = flow % 128;
            if (flow % 2 != 0) {
                throw null;
            }
            return false;
        }
        try {
            // Base64.decode throws IllegalArgumentException on bad input. The GZIPInputStream
            // constructor reads and checks the gzip header, so only the header is verified here,
            // not the compressed body. Any failure means false.
            byte[] decode = Base64.decode(str, Base64.DEFAULT);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decode);
            new GZIPInputStream(byteArrayInputStream).close();
            return true;
        } catch (Throwable unused) {
            return false;
        }
    }

    public static String gunzipBase64(String str) {
        int flow = counter + 91;
        step = flow % 128;
        if (flow % 2 == 0) {
            throw null;
        }
        // isGzipBase64 decodes the same input once more, so valid input is Base64-decoded twice.
        if (str == null || TaskRunner.isDisabled() || !isGzipBase64(str)) {
            return null;
        }
        InputStream byteArrayInputStream;
        InputStream gZIPInputStream;
        ByteArrayOutputStream byteArrayOutputStream;
        byte[] bArr;
        try {
            byte[] decode = Base64.decode(str, Base64.DEFAULT);
            byteArrayInputStream = new ByteArrayInputStream(decode);
            gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
            byteArrayOutputStream = new ByteArrayOutputStream();
            bArr = new byte[8192];
        } catch (Throwable unused) {
            return null;
        }
        while (true) {
            int read;
            try {
                // Reads up to 8192 bytes at a time into the growing output buffer until read
                // returns -1. The collected bytes are then turned into a String with a charset
                // name produced by decodeString; any read or charset error yields null.
                read = gZIPInputStream.read(bArr, 0, 8192);
                if (read == -1) {
                    gZIPInputStream.close();
                    byteArrayInputStream.close();
                    return new String(byteArrayOutputStream.toByteArray(), decodeString("", new int[]{}, true).intern());
                }
            } catch (Throwable unused) {
                return null;
            }
            flow = counter + 83;
            step = flow % 128;
            byteArrayOutputStream.write(bArr, 0, read);
            flow = counter + 53;
            step = flow % 128;
        }
    }

    // Decodes an obfuscated string from the encoded character table
    private static String decodeString(String str, int[] iArr, boolean z) {
        // The ints in iArr are start, length, shift and rotation. The slice first goes through an
        // optional pass driven by the bytes of str, where each char becomes twice its value, plus
        // 1 when the flag byte is 1, minus the previous output char. The slice is then rotated
        // left, optionally reversed, and finally has shift subtracted from every char.
        try {
            byte[] bArr = str != null ? str.getBytes("") : null;
            // DecodeState.index is a static loop index shared by all callers, so the whole rebuild
            // runs under DecodeState.lock.
            synchronized (DecodeState.lock) {
                int start = iArr[0];
                int length = iArr[1];
                int shift = iArr[2];
                int rotation = iArr[3];
                char[] cArr = new char[length];
                System.arraycopy(encodedChars, start, cArr, 0, length);
                if (bArr != null) {
                    char[] cArr3 = new char[length];
                    DecodeState.index = 0;
                    char c = 0;
                    while (DecodeState.index < length) {
                        if (bArr[DecodeState.index] == 1) {
                            cArr3[DecodeState.index] = (char) ((cArr[DecodeState.index] << 1) + 1 - c);
                        } else {
                            cArr3[DecodeState.index] = (char) ((cArr[DecodeState.index] << 1) - c);
                        }
                        c = cArr3[DecodeState.index];
                        DecodeState.index++;
                    }
                    cArr = cArr3;
                }
                if (rotation > 0) {
                    char[] cArr4 = new char[length];
                    System.arraycopy(cArr, 0, cArr4, 0, length);
                    // Rotates left by rotation: with length 5 and rotation 2, "abcde" becomes
                    // "cdeab", as the first two chars move to the end.
                    System.arraycopy(cArr4, 0, cArr, length - rotation, rotation);
                    System.arraycopy(cArr4, rotation, cArr, 0, length - rotation);
                }
                if (z) {
                    char[] cArr5 = new char[length];
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        cArr5[DecodeState.index] = cArr[(length - DecodeState.index) - 1];
                        DecodeState.index++;
                    }
                    cArr = cArr5;
                }
                if (shift > 0) {
                    for (DecodeState.index = 0; DecodeState.index < length; DecodeState.index++) {
                        cArr[DecodeState.index] = (char) (cArr[DecodeState.index] - iArr[2]);
                    }
                }
                return new String(cArr);
            }
        } catch (Throwable e) {
            // Any failure, checked or not, leaves here unwrapped through rethrow.
            throw rethrow(e);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
