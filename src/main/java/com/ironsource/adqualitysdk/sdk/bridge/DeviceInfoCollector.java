/*
 * Builds the JSON payload describing the device, the session and the SDK state, starting from
 * optional caller parameters. The collect method copies the parameters with JsonUtils.cloneJson
 * and always adds the GUID. It adds the session key when that key is present. Only when
 * hasPermission is true does it go on to add timing, counters, locale, device, OS and network
 * fields, delegate more fields to the NetworkInfoCollector and DeviceInfo helpers, and nest the
 * remaining SdkState map entries. Every JSON key name comes from one of two static string
 * decoders, which share static scratch state under their own locks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the Context, SdkState and start time that every collect call reads; collect itself keeps
 * no state between calls.
 */
public class DeviceInfoCollector {
    private SdkState sdkState;
    private Context context;
    private long startTime;

    /**
     * startTime is only written out when it is positive, so zero or a negative value means "no
     * start time". An AdReporter is built with the context, and its reference is not kept.
     */
    public DeviceInfoCollector(Context context, SdkState sdkState, long startTime) {
        this.context = context;
        this.sdkState = sdkState;
        this.startTime = startTime;
        new AdReporter(context);
    }

    /**
     * Returns the enriched copy on both paths. With hasPermission false the result holds only the
     * caller's parameters, the GUID and possibly the session key. flagValue is stored under its
     * own key. extendedNetworkInfo is only forwarded to DeviceInfo.putNetworkInfo.
     */
    public JSONObject collect(JSONObject params, boolean flagValue, boolean hasPermission, boolean extendedNetworkInfo) throws JSONException {
        int constant = 2 % 2;
        int counter = opIndexNext + 37;
        opIndex = counter % 128;
        if (counter % 2 != 0) {
            int constant2 = 54 / 0;
        }
        JSONObject source;
        // A null params is replaced by an empty object, so callers may pass null and still get a
        // populated result.
        if (params == null) {
            source = new JSONObject();
            int counter2 = opIndexNext + 23;
            opIndex = counter2 % 128;
            int constant3 = counter2 % 2;
        } else {
            source = params;
        }
        JSONObject cloneJson = JsonUtils.cloneJson(source);
        cloneJson.put(decodeChars((char) (62920 - Color.green(0)), TextUtils.getCapsMode("", 0, 0), 5 - TextUtils.lastIndexOf("", '0')).intern(), this.sdkState.getGuid());
        String sessionKey = this.sdkState.getSessionKey();
        // TextUtils.isEmpty treats both null and "" as absent, so no session key entry is written
        // in either case.
        if (!TextUtils.isEmpty(sessionKey)) {
            long uptimeMillis = SystemClock.uptimeMillis();
            cloneJson.put(decodeChars((char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 6, ((android.os.Process.getThreadPriority(0) + 20) >> 6) + 4).intern(), sessionKey);
            opIndex = opIndexNext + 79;
            opIndex = opIndex % 128;
            int constant4 = opIndex % 2;
        }
        // Everything below depends on this flag; none of these fields are gathered without it.
        if (hasPermission) {
            if (this.startTime > 0) {
                cloneJson.put(decodeChars((char) (22870 - View.MeasureSpec.getMode(0)), 10 - View.resolveSize(0, 0), (ViewConfiguration.getPressedStateDuration() >> 16) + 4).intern(), this.startTime);
            }
            cloneJson.put(decodeChars((char) (TextUtils.indexOf("", '0', 0, 0) + 45958), Gravity.getAbsoluteGravity(0, 0) + 14, 5 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), this.sdkState.getTimestamp());
            cloneJson.put(decryptStrings((char) (4678 - (ViewConfiguration.getLongPressTimeout() >> 16)), "", "", "", 1062751471 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), this.sdkState.getCounter());
            float minVolume = AudioTrack.getMinVolume();
            float complexToFloat = TypedValue.complexToFloat(0);
            cloneJson.put(decodeChars((char) (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1), 19 - (complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1), (ViewConfiguration.getEdgeSlop() >> 16) + 3).intern(), this.sdkState.getLabel());
            cloneJson.put(decodeChars((char) (android.os.Process.myTid() >> 22), 22 - View.resolveSizeAndState(0, 0, 0), View.resolveSize(0, 0) + 2).intern(), this.sdkState.getToken());
            float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            // Converts the zone's raw offset from milliseconds to fractional hours. For example,
            // 19800000 ms / 3600000 gives 5.5 and -18000000 gives -5.0. getRawOffset excludes
            // daylight saving, so the value does not change across DST transitions.
            cloneJson.put(decryptStrings((char) (TextUtils.indexOf("", '0', 0, 0) + 12740), "", "", "", complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1).intern(), ((double) Calendar.getInstance().getTimeZone().getRawOffset()) / DateUtils.HOUR_IN_MILLIS);
            cloneJson.put(decryptStrings((char) (TextUtils.indexOf("", '0', 0) + 9678), "", "", "", 1814731224 - Drawable.resolveOpacity(0, 0)).intern(), IronSourceAdQuality.getSDKVersion());
            cloneJson.put(decodeChars((char) KeyEvent.getDeadChar(0, 0), 24 - Color.argb(0, 0, 0, 0), Color.green(0) + 1).intern(), NetworkInfoCollector.getNetworkType());
            float scrollFriction = ViewConfiguration.getScrollFriction();
            cloneJson.put(decodeChars((char) (48 - AndroidCharacter.getMirror('0')), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 25, 6 - (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1)).intern(), Build.MODEL);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            cloneJson.put(decodeChars((char) (49308 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)), (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 29, ((android.os.Process.getThreadPriority(0) + 20) >> 6) + 12).intern(), Build.MANUFACTURER);
            // The value here is a fixed decoded string, not a value read from the device.
            cloneJson.put(decryptStrings((char) Gravity.getAbsoluteGravity(0, 0), "", "", "", ViewConfiguration.getWindowTouchSlop() >> 8).intern(), decodeChars((char) (ExpandableListView.getPackedPositionGroup(0L) + 34033), ImageFormat.getBitsPerPixel(0) + 43, 7 - View.combineMeasuredStates(0, 0)).intern());
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            cloneJson.put(decryptStrings((char) (27409 - TextUtils.lastIndexOf("", '0')), "", "", "", 679981959 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern(), DeviceInfo.getOsVersion());
            // These helpers write their own keys straight into cloneJson. Any helper that uses a
            // key already written above overwrites that value, so this order decides which value
            // wins.
            NetworkInfoCollector.putNetworkDetails(this.context, cloneJson);
            DeviceInfo.putWifiInfo(this.context, cloneJson);
            DeviceInfo.putNetworkInfo(this.context, cloneJson, extendedNetworkInfo);
            DeviceInfo.mergeExtras(cloneJson);
            DeviceInfo.putTrafficRate(cloneJson);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            cloneJson.put(decodeChars((char) ExpandableListView.getPackedPositionGroup(0L), 49 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), (ViewConfiguration.getPressedStateDuration() >> 16) + 4).intern(), flagValue);
            DeviceInfo.putMemoryInfo(this.context, cloneJson);
            DeviceInfo.putDisplaySize(cloneJson);
            // Failures while copying the SdkState map are logged, not rethrown, so everything
            // collected so far is still returned.
            try {
                // The map is wrapped in a new JSONObject, so the two removals below change only
                // this wrapper's entries.
                JSONObject extras = new JSONObject(this.sdkState.getMap());
                long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                extras.remove(decodeChars((char) (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1), View.MeasureSpec.getSize(0) + 53, 13 - TextUtils.getOffsetBefore("", 0)).intern());
                long elapsedRealtime = SystemClock.elapsedRealtime();
                extras.remove(decryptStrings((char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 11), "", "", "", AndroidCharacter.getMirror('0') - 48).intern());
                String extrasKey;
                // The extras object is attached only if entries remain after the two removals.
                // putOpt skips the put if the key is null.
                if (extras.length() > 0) {
                    int counter3 = opIndexNext + 97;
                    opIndex = counter3 % 128;
                    if (counter3 % 2 == 0) {
                        extrasKey = decodeChars((char) (ViewConfiguration.getFadingEdgeLength() >> 16), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 66, 4 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern();
                    } else {
                        int fadingEdgeLength = ViewConfiguration.getFadingEdgeLength() + 114;
                        extrasKey = decodeChars((char) fadingEdgeLength, 24 >> (ViewConfiguration.getMinimumFlingVelocity() << 60), 5 >> (ViewConfiguration.getJumpTapTimeout() >> 119)).intern();
                    }
                    cloneJson.putOpt(extrasKey, extras);
                }
            } catch (Exception e) {
                float scrollFriction1 = ViewConfiguration.getScrollFriction();
                Logger.logThrowable(decodeChars((char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 59407), 70 - Color.green(0), (scrollFriction1 > 0.0f ? 1 : (scrollFriction1 == 0.0f ? 0 : -1)) + 24).intern(), decodeChars((char) (29367 - (ViewConfiguration.getTapTimeout() >> 16)), Color.rgb(0, 0, 0) + 16777311, 36 - TextUtils.getOffsetAfter("", 0)).intern(), e);
            }
            return cloneJson;
        }
        return cloneJson;
    }

    /**
     * Returns the SdkState supplied to the constructor; collect reads GUID, session key and the
     * other per-request values from this same instance.
     */
    public final SdkState getSdkState() {
        int constant = 2 % 2;
        int counter = opIndex + 87;
        opIndexNext = counter % 128;
        int constant2 = counter % 2;
        SdkState sdkState = this.sdkState;
        int counter2 = opIndexNext + 87;
        opIndex = counter2 % 128;
        int constant3 = counter2 % 2;
        return sdkState;
    }

    // XOR-decodes a slice of keyChars
    private static String decodeChars(char seed,
                          int start,
                          int length) {
        synchronized (DecodeState.lock) {
            char[] out = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                out[DecodeState.index] = (char) (keyChars[DecodeState.index + start] ^ DecodeState.index * xorKey ^ seed);
                DecodeState.index += 1;
            }
            return new String(out);
        }
    }

    // Decodes cipherText with a keystream derived from data1, data2 and plainKey
    private static String decryptStrings(char plainKey,
                               String data1,
                               String data2,
                               String cipherText,
                               int shift) {
        char[] cipherChars = cipherText != null ? cipherText.toCharArray() : null;
        char[] data2Chars = data2 != null ? data2.toCharArray() : null;
        char[] data1Copy = data1 != null ? data1.toCharArray() : null;
        synchronized (LcgDecodeState.lock) {
            char[] state = data2Chars.clone();
            char[] data1CopyLocal = data1Copy.clone();
            state[0] ^= plainKey;
            data1CopyLocal[2] += shift;
            int length = cipherChars.length;
            char[] plainChars = new char[length];
            LcgDecodeState.index = 0;
            while (LcgDecodeState.index < length) {
                int stateIndex1 = (LcgDecodeState.index + 2) % 4;
                int stateIndex2 = (LcgDecodeState.index + 3) % 4;
                LcgDecodeState.sbox = (char) (((state[LcgDecodeState.index % 4] * 32718) + data1CopyLocal[stateIndex1]) % 65535);
                data1CopyLocal[stateIndex2] = (char) (((state[stateIndex2] * 32718) + data1CopyLocal[stateIndex1]) / 65535);
                state[stateIndex2] = LcgDecodeState.sbox;
                plainChars[LcgDecodeState.index] = (char) (state[stateIndex2] ^ cipherChars[LcgDecodeState.index] ^ mixKey ^ mixShift ^ mixChar);
                LcgDecodeState.index += 1;
            }
            return new String(plainChars);
        }
    }

    private static int opIndex = 0;

    private static int opIndexNext = 1;

    /**
     * Source table read by decodeChars; each call reads a start/length window of it.
     */
    private static char[] keyChars = {};

    /**
     * Multiplied by the position index in decodeChars, so equal table chars at different positions
     * decode differently.
     */
    private static long xorKey = 2141125209773618056L;

    /**
     * mixKey, mixShift and mixChar are XORed into every output char of decryptStrings.
     */
    private static long mixKey = -1007451451062934977L;

    private static int mixShift = 0;

    private static char mixChar = 0;

}
