/*
 * Exposes SDK state and actions as methods for bridge callers, reading positional arguments from a
 * List<Object> through the BridgeBase helpers. Scope-bound calls delegate to the CallContext or
 * its scheduler. App-level data comes from the AppStateHolder, TouchMonitor, ActivityTracker and
 * SdkManager singletons at call time. decodeString builds the label text for reportEvent under a
 * DecodeState lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class BridgeFunctions extends BridgeBase {
    /**
     * These three values are XORed into every output char of decodeString along with the generated
     * key stream.
     */
    private static long xorKey = 0L;
    private static int xorSeed = -1420473262;
    private static char xorChar = '\0';

    public static Object dispatchCall(CallContext scope, List<Object> args) {
        // Argument 0 must be a String and argument 1 a JSONObject, and either may be null. A wrong
        // type throws ClassCastException before sendMessage runs.
        scope.sendMessage(getArg(args, 0, String.class),getArg(args, 1, JSONObject.class));
        return null;
    }

    public final Object execute(CallContext scope, List<Object> args, CommandCallback callback) {
        Descriptor function = getArg(args, 0, Descriptor.class);

        // A null Descriptor element is ignored without error; otherwise a JsCallbackTask wrapping
        // the function, callback and scope is handed to scope.post.
        if (function != null) {
            scope.post(new JsCallbackTask(function, callback, scope));
        }
        return null;
    }

    public final Object forwardEvent(List<Object> args) {
        String name = getArg(args, 0, String.class);
        // getListArg yields an empty list when argument 1 is absent or not a List, so a short
        // argument list does not throw here. A null element at index 1 reaches the listener as
        // null.
        List<Object> arguments = getListArg(args, 1);
        EventListener listener = SdkManager.getInstance().getEventListener();
        // Events are dropped when no listener is registered.
        if (listener != null) {
            listener.onEvent(name, arguments);
        }
        return null;
    }

    public static Object getScheduler(CallContext scope) {
        return scope.getScheduler();
    }

    public static Object getContext(CallContext scope) {
        return scope.getContext();
    }

    public static long getTimestamp() {
        return Clock.currentTime();
    }

    public static JSONObject getDeviceInfo() {
        DeviceContext dc = getInfoHolder();
        // Packs the coordinates and both time values of the latest touch into JSON; getTimeMillis
        // returns the same timestamp field alone.
        return JsonUtils.buildTouchJson(dc.getX(), dc.getY(), dc.getTimestamp(), dc.getElapsed());
    }

    public static long getTimeMillis() {
        return getInfoHolder().getTimestamp();
    }

    public static Activity getCurrentActivity() {
        return ActivityTracker.getInstance().getCurrentActivity();
    }

    public static BridgeHelper createBridgeHelper() {
        return new BridgeHelper();
    }

    public static BridgeMessage createBridgeMessage() {
        return new BridgeMessage();
    }

    public static JsonCommandHandler createJsonCommandHandler() {
        return new JsonCommandHandler();
    }

    public static BridgeToolkit createBridgeToolkit() {
        return new BridgeToolkit();
    }

    public static String getHost(CallContext scope) {
        return scope.getScheduler().getHost();
    }

    public static String getRegion(CallContext scope) {
        return scope.getScheduler().getRegion();
    }

    public static String getAppId(CallContext scope) {
        return scope.getScheduler().getAppId();
    }

    public static String getValue(CallContext scope) {
        return scope.getTag();
    }

    public static JSONObject getParams(CallContext scope) {
        return scope.getParams();
    }

    public static String getToken(CallContext scope) {
        return scope.getScheduler().getToken();
    }

    public static Object reportEvent(List<Object> args) {
        // The String in argument 0 is logged under a label produced by decodeString; a non-String
        // argument throws ClassCastException.
        Logger.log(decodeString((char) (ViewConfiguration.getScrollDefaultDelay() >> 16), "\0\0\0\0", "",
                "",
                TextUtils.indexOf("", "", 0)).intern(), getArg(args, 0, String.class));
        return null;
    }

    public static boolean isDebugMode() {
        return AppStateHolder.getInstance().isDebugMode();
    }

    public static String getAdTypeName(List<Object> args) {
        // Argument 0 must be an Integer. The enum constant name is lowercased with the default
        // locale.
        return ISAdQualityAdType.fromInt(getArg(args, 0, Integer.class)).name().toLowerCase();
    }

    public static String getAppSettingValue() {
        return AppStateHolder.getInstance().getSettings().getValue();
    }

    public static JSONObject getSettingsObject() {
        return AppStateHolder.getInstance().getSettings().getData();
    }

    public static Object getSetting(List<Object> args) {
        String key = getArg(args, 0, String.class);
        return AppStateHolder.getInstance().getSettings().get(key);
    }

    public static JSONObject getSettingsJson() {
        return AppStateHolder.getInstance().getSettings().toJson();
    }

    public static String getSdkVersion() {
        return IronSourceAdQuality.getSDKVersion();
    }

    public static JSONObject getConfig() {
        return JsonUtils.cloneJson(AppStateHolder.getInstance().getConfig());
    }

    public static String getDeviceId() {
        return AppStateHolder.getInstance().getDeviceId();
    }

    public static Map<String, String> getExtraParams() {
        return AppStateHolder.getInstance().getExtraParams();
    }

    public static boolean isConnected() {
        return AppStateHolder.getInstance().isConnected();
    }

    public static double getBatteryLevel() {
        return AppStateHolder.getInstance().getBatteryLevel();
    }

    private static DeviceContext getInfoHolder() {
        return TouchMonitor.getInstance().getLastTouch();
    }

    // Decodes an obfuscated string literal with a shared, lock-guarded cipher state.
    private static String decodeString(char seed, String carryText, String keyText, String data, int offset) {
        char[] input = data != null ? data.toCharArray() : null;
        char[] keyChars = keyText != null ? keyText.toCharArray() : null;
        char[] carryChars = carryText != null ? carryText.toCharArray() : null;
        String result;
        synchronized (DecodeState.lock) {
            // Both key arrays are cloned so each call starts from the unmodified keyText and
            // carryText rather than state left by an earlier call.
            char[] mixed = keyChars.clone();
            char[] carry = carryChars.clone();
            mixed[0] = (char) (seed ^ mixed[0]);
            // offset is added to carry[2] before the loop, so the same key text yields a different
            // stream for each offset.
            carry[2] += (char) offset;
            int length = input.length;
            char[] output = new char[length];
            // The index and the generated value are shared static DecodeState fields, which is why
            // the whole loop runs under the lock.
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                int next = (DecodeState.index + 2) % 4;
                int last = (DecodeState.index + 3) % 4;
                // Each step is a multiply-with-carry update. For example, with mixed[i % 4] = 1000
                // and carry[(i + 2) % 4] = 5, the value is 32718005 % 65535 = 16040. That value
                // replaces mixed[(i + 3) % 4] and keys output char i. The carry slot takes the
                // quotient of the matching product built from mixed[(i + 3) % 4].
                DecodeState.value = (char) ((mixed[DecodeState.index % 4] * 32718 + carry[next]) % 65535);
                carry[last] = (char) ((mixed[last] * 32718 + carry[next]) / 65535);
                mixed[last] = DecodeState.value;
                int position = DecodeState.index;
                char current = input[DecodeState.index];
                output[position] = (char) (int) (mixed[last] ^ current ^ xorKey ^ xorSeed ^ xorChar);
                DecodeState.index++;
            }
            result = new String(output);
        }
        return result;
    }
}
