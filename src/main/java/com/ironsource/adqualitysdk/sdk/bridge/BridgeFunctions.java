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
    private static long xorKey = 0L;
    private static int xorSeed = -1420473262;
    private static char xorChar = '\0';

    public static Object dispatchCall(CallContext param0, List<Object> param1) {
        param0.sendMessage(getArg(param1, 0, String.class),getArg(param1, 1, JSONObject.class));
        return null;
    }

    public final Object execute(CallContext param0, List<Object> param1, CommandCallback param2) {
        Descriptor callback = getArg(param1, 0, Descriptor.class);

        if (callback != null) {
            param0.post(new JsCallbackTask(callback, param2, param0));
        }
        return null;
    }

    public final Object forwardEvent(List<Object> param0) {
        String name = getArg(param0, 0, String.class);
        List<Object> arguments = getListArg(param0, 1);
        EventListener listener = SdkManager.getInstance().getEventListener();
        if (listener != null) {
            listener.onEvent(name, arguments);
        }
        return null;
    }

    public static Object getScheduler(CallContext param0) {
        return param0.getScheduler();
    }

    public static Object getContext(CallContext param0) {
        return param0.getContext();
    }

    public static long getTimestamp() {
        return Clock.currentTime();
    }

    public static JSONObject getDeviceInfo() {
        DeviceContext dc = getInfoHolder();
        return JsonUtils.buildDefaultJson(dc.getType(), dc.getName(), dc.getTimestamp(), dc.getDetails());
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

    public static String getHost(CallContext param0) {
        return param0.getScheduler().getHost();
    }

    public static String getRegion(CallContext param0) {
        return param0.getScheduler().getRegion();
    }

    public static String getAppId(CallContext param0) {
        return param0.getScheduler().getAppId();
    }

    public static String getValue(CallContext param0) {
        return param0.getTag();
    }

    public static JSONObject getParams(CallContext param0) {
        return param0.getParams();
    }

    public static String getToken(CallContext param0) {
        return param0.getScheduler().getToken();
    }

    public static Object reportEvent(List<Object> param0) {
        Logger.log(decodeString((char) (ViewConfiguration.getScrollDefaultDelay() >> 16), "\0\0\0\0", "",
                "",
                TextUtils.indexOf("", "", 0)).intern(), getArg(param0, 0, String.class));
        return null;
    }

    public static boolean isDebugMode() {
        return AppStateHolder.getInstance().isDebugMode();
    }

    public static String getAdTypeName(List<Object> param0) {
        return ISAdQualityAdType.fromInt(getArg(param0, 0, Integer.class)).name().toLowerCase();
    }

    public static String getAppSettingValue() {
        return AppStateHolder.getInstance().getSettings().getValue();
    }

    public static JSONObject getSettingsObject() {
        return AppStateHolder.getInstance().getSettings().getData();
    }

    public static Object getSetting(List<Object> param0) {
        String key = getArg(param0, 0, String.class);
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
            char[] mixed = keyChars.clone();
            char[] carry = carryChars.clone();
            mixed[0] = (char) (seed ^ mixed[0]);
            carry[2] += (char) offset;
            int length = input.length;
            char[] output = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                int next = (DecodeState.index + 2) % 4;
                int last = (DecodeState.index + 3) % 4;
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
