package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo {
    // Counters driving the control-flow checks
    private static int flowCounter = 0;
    private static int flowTemp;

    // Key parts of the string cipher
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

    // Character table for table-decoded strings
    private static char[] stringTable;

    static {
        flowTemp = 1;
        initKeys();
        statsCache = null;
        flowTemp = (flowCounter + 99) % 128;
    }

    static void initKeys() {
        keyA = '\u26de';
        keyD = '\u4ab9';
        keyB = '\u3c22';
        keyC = '\u3a38';

        stringTable = new char[]{};
    }

    /**
     * Decrypts a string with a 16-round TEA-style block cipher.
     */
    private static String decodeString(String encoded, int length) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (TeaBlockState.lock) {
            char[] out = new char[input.length];
            TeaBlockState.position = 0;
            char[] block = new char[2];
            while (TeaBlockState.position < input.length) {
                block[0] = input[TeaBlockState.position];
                block[1] = input[TeaBlockState.position + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    block[1] -= (block[0] + sum) ^ ((block[0] << 4) + keyA) ^ ((block[0] >>> 5) + keyB);
                    block[0] -= (block[1] + sum) ^ ((block[1] << 4) + keyC) ^ ((block[1] >>> 5) + keyD);
                    sum -= 40503;
                }
                out[TeaBlockState.position] = block[0];
                out[TeaBlockState.position + 1] = block[1];
                TeaBlockState.position += 2;
            }
            result = new String(out, 0, length);
        }
        return result;
    }

    /**
     * Rebuilds a string from a slice of the character table.
     */
    private static String decodeWithTable(String encoded, int[] params, boolean reverse) {
        byte[] bits;
        try {
            bits = encoded != null ? encoded.getBytes("") : null;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
        String result;
        synchronized (DecodeState.lock) {
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = stringTable;
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            if (bits != null) {
                char[] temp = new char[length];
                DecodeState.position = 0;
                char previous = '\0';
                while (DecodeState.position < length) {
                    if (bits[DecodeState.position] == 1) {
                        temp[DecodeState.position] = (char) ((chars[DecodeState.position] << 1) + 1 - previous);
                    } else {
                        temp[DecodeState.position] = (char) ((chars[DecodeState.position] << 1) - previous);
                    }
                    previous = temp[DecodeState.position];
                    DecodeState.position++;
                }
                chars = temp;
            }
            if (rotation > 0) {
                char[] temp = new char[length];
                System.arraycopy(chars, 0, temp, 0, length);
                int split = length - rotation;
                System.arraycopy(temp, 0, chars, split, rotation);
                System.arraycopy(temp, rotation, chars, 0, split);
            }
            if (reverse) {
                char[] temp = new char[length];
                DecodeState.position = 0;
                while (DecodeState.position < length) {
                    temp[DecodeState.position] = chars[length - DecodeState.position - 1];
                    DecodeState.position++;
                }
                chars = temp;
            }
            if (shift > 0) {
                DecodeState.position = 0;
                while (DecodeState.position < length) {
                    chars[DecodeState.position] = (char) (chars[DecodeState.position] - params[2]);
                    DecodeState.position++;
                }
            }
            result = new String(chars);
        }
        return result;
    }

    private static JSONObject statsCache = null;

    /**
     * @return the Android version for this device
     */
    public static String getOsVersion() {
        flowCounter = (flowTemp + 75) % 128;
        String release = Build.VERSION.RELEASE;
        flowTemp = (flowCounter + 91) % 128;
        if (flowTemp % 2 == 0) {
            int unused = 97 / 0;
        }
        return release;
    }

    /**
     * Puts a copy of the cached display dimensions.
     *
     * @param json JSON Object, to put into
     */
    public static void putDisplaySize(JSONObject json) {
        flowCounter = (flowTemp + 55) % 128;
        try {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            json.put(decodeString("", 5 - (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1))).intern(), getDisplaySize());
        } catch (JSONException unused) {
            return;
        }
        flowTemp = (flowCounter + 123) % 128;
    }

    public static boolean isWithinLimits(int width, int height) {
        flowCounter = (flowTemp + 13) % 128;
        if (flowCounter % 2 != 0) {
            throw null;
        }
        if (width >= 0 && height >= 0 && width <= getMaxWidth() && height <= getMaxHeight()) {
            flowTemp = (flowCounter + 101) % 128;
            return flowTemp % 2 != 0;
        }
        flowCounter = (flowTemp + 93) % 128;
        if (flowCounter % 2 != 0) {
            int unused = 8 / 0;
        }
        return false;
    }

    private static int getMaxWidth() {
        flowCounter = (flowTemp + 75) % 128;
        JSONObject stats;
        String key;
        if (flowCounter % 2 == 0) {
            stats = getDisplaySize();
            key = decodeWithTable("", new int[]{}, true);
        } else {
            stats = getDisplaySize();
            key = decodeWithTable("", new int[]{}, false);
        }
        int optInt = stats.optInt(key.intern());
        flowCounter = (flowTemp + 69) % 128;
        if (flowCounter % 2 != 0) {
            int unused = 11 / 0;
        }
        return optInt;
    }

    private static int getMaxHeight() {
        flowCounter = (flowTemp + 17) % 128;
        JSONObject stats;
        int length;
        if (flowCounter % 2 == 0) {
            stats = getDisplaySize();
            length = TextUtils.indexOf("", "") + 1;
        } else {
            stats = getDisplaySize();
            length = 1 - TextUtils.indexOf("", "");
        }
        return stats.optInt(decodeString("", length).intern());
    }

    private static JSONObject getDisplaySize() {
        flowTemp = (flowCounter + 43) % 128;
        JSONObject copy = JsonUtils.cloneJson(getStatsCache());
        flowCounter = (flowTemp + 71) % 128;
        if (flowCounter % 2 != 0) {
            throw null;
        }
        return copy;
    }

    private static synchronized JSONObject getStatsCache() {
        flowCounter = (flowTemp + 101) % 128;
        if (flowCounter % 2 != 0) {
            throw null;
        }
        if (statsCache == null) {
            statsCache = new JSONObject();
            try {
                statsCache.put(decodeWithTable("", new int[]{}, true).intern(), -1);
                statsCache.put(decodeString("", 1 - TextUtils.getTrimmedLength("")).intern(), -1);
            } catch (JSONException unused) {
                return statsCache;
            }
            flowCounter = (flowTemp + 67) % 128;
        }
        return statsCache;
    }

    public static synchronized void cacheDisplay(Activity activity) {
        flowCounter = (flowTemp + 113) % 128;
        if (activity != null) {
            cacheWindowBounds(activity.getApplicationContext());
            flowCounter = (flowTemp + 67) % 128;
        }
        flowCounter = (flowTemp + 67) % 128;
        if (flowCounter % 2 != 0) {
            int unused = 15 / 0;
        }
    }

    public static void initFromApplication(Application application) {
        flowTemp = (flowCounter + 29) % 128;
        if (application != null) {
            cacheWindowBounds(application.getApplicationContext());
        }
        flowTemp = (flowCounter + 19) % 128;
        if (flowTemp % 2 == 0) {
            throw null;
        }
    }

    private synchronized static void cacheWindowBounds(Context context) {
        flowTemp = (flowCounter + 113) % 128;
        if (context == null) {
            flowTemp = (flowCounter + 107) % 128;
            return;
        }
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(decodeString("", 6 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern());
            if (windowManager != null) {
                flowTemp = (flowCounter + 99) % 128;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    flowCounter = (flowTemp + 15) % 128;
                    try {
                        Rect rect = windowManager.getCurrentWindowMetrics().getBounds();
                        if (flowCounter % 2 != 0) {
                            int unused = 9 / 0;
                        }
                        if (rect != null) {
                            flowTemp = (flowCounter + 55) % 128;
                            int parity = flowTemp % 2;
                            storeDimensions(rect.height(), rect.width());
                            if (parity == 0) {
                                throw null;
                            }
                            return;
                        }
                    } catch (Throwable e) {
                        Logger.logThrowable(decodeWithTable("", new int[]{}, false).intern(), decodeWithTable("", new int[]{}, true).intern(), e);
                    }
                }
            }
            // Fall back to the display metrics of the resources
            Resources resources = context.getResources();
            if (resources != null) {
                flowCounter = (flowTemp + 49) % 128;
                applyMetrics(resources.getDisplayMetrics());
                flowCounter = (flowTemp + 59) % 128;
            }
            flowTemp = (flowCounter + 107) % 128;
        } catch (Throwable e) {
            Logger.logThrowable(decodeWithTable("", new int[]{}, false).intern(), decodeString("", TextUtils.indexOf("", "", 0) + 44).intern(), e);
        }
    }

    private static void applyMetrics(DisplayMetrics displayMetrics) {
        flowTemp = (flowCounter + 91) % 128;
        if (flowTemp % 2 == 0) {
            throw null;
        }
        if (displayMetrics != null) {
            storeDimensions(displayMetrics.heightPixels, displayMetrics.widthPixels);
            flowTemp = (flowCounter + 25) % 128;
        }
    }

    private static void storeDimensions(int height, int width) {
        try {
            if (height > 0) {
                flowCounter = (flowTemp + 5) % 128;
                if (flowCounter % 2 != 0) {
                    throw null;
                }
                if (width > 0) {
                    flowCounter = (flowTemp + 11) % 128;
                    JSONObject statsCache2 = getStatsCache();
                    statsCache2.put(decodeWithTable("", new int[]{}, true).intern(), width);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    statsCache2.put(decodeString("", uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1).intern(), height);
                }
            }
        } catch (Throwable e) {
            Logger.logThrowable(decodeWithTable("", new int[]{}, false).intern(), decodeWithTable("", new int[]{}, true).intern(), e);
        }
    }

    public static void putMemoryInfo(Context context, JSONObject json) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(decodeString("", TextUtils.indexOf("", '0', 0, 0) + 9).intern());
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            json.put(decodeWithTable("", new int[]{}, true).intern(), memoryInfo.availMem / 1048576L);
            json.put(decodeWithTable("", new int[]{}, false).intern(), memoryInfo.threshold / 1048576L);
            if (memoryInfo.lowMemory) {
                flowCounter = (flowTemp + 95) % 128;
                String key;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (flowCounter % 2 != 0) {
                    key = decodeString("", (zoomControlsTimeout < 1L ? -1 : zoomControlsTimeout == 1L ? 0 : 1) + 4).intern();
                } else {
                    key = decodeString("", (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 3).intern();
                }
                json.put(key, memoryInfo.lowMemory);
            }
            flowTemp = (flowCounter + 81) % 128;
            json.put(decodeString("", Gravity.getAbsoluteGravity(0, 0) + 4).intern(), memoryInfo.totalMem / 1048576L);
            flowCounter = (flowTemp + 79) % 128;
            flowTemp = (flowCounter + 125) % 128;
        } catch (Throwable th) {
            Logger.logMessage(decodeWithTable("", new int[]{}, false).intern(), decodeWithTable("", new int[]{}, false).intern() + th.getLocalizedMessage());
        }
    }

    public static void putTrafficRate(JSONObject json) {
        try {
            long totalRxBytes = TrafficStats.getTotalRxBytes();
            long startMillis = System.currentTimeMillis();
            // The rate is taken over a short wait between the two counts.
            SystemClock.sleep(100);
            long endMillis = System.currentTimeMillis();
            if (totalRxBytes != -1L) {
                long totalRxBytes2 = TrafficStats.getTotalRxBytes();
                int rate = Math.round((totalRxBytes2 - totalRxBytes) * (1000.0f / (endMillis - startMillis)));
                json.put(decodeWithTable("", new int[]{}, true).intern(), rate);
                json.put(decodeWithTable("", new int[]{}, false).intern(), totalRxBytes2);
                flowTemp = (flowCounter + 93) % 128;
            }
        } catch (Throwable th) {
            Logger.logThrowable(decodeWithTable("", new int[]{}, false).intern(), decodeString("", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 35).intern(), th);
            return;
        }
        flowTemp = (flowCounter + 73) % 128;
    }

    public static void mergeExtras(JSONObject json) {
        flowCounter = (flowTemp + 123) % 128;
        JSONObject cachedExtras;
        if (flowCounter % 2 != 0) {
            cachedExtras = getCachedExtras();
            int unused = 32 / 0;
        } else {
            cachedExtras = getCachedExtras();
        }
        if (cachedExtras == null) {
            return;
        }
        JsonUtils.mergeJson(json, cachedExtras);
        flowCounter = (flowTemp + 21) % 128;
    }

    public static void putNetworkInfo(Context context, JSONObject json, boolean extended) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(decodeWithTable("", new int[]{}, false).intern());
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(decodeWithTable("", new int[]{}, false).intern());
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo == null) {
                return;
            }
            flowTemp = (flowCounter + 91) % 128;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            json.put(decodeString("", 5 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern(), networkInfo.getState());
            if (networkInfo.getState() != NetworkInfo.State.CONNECTED) {
                return;
            }
            flowCounter = (flowTemp + 113) % 128;
            json.put(decodeWithTable("", new int[]{}, true).intern(), networkInfo.getType());
            json.put(decodeWithTable("", new int[]{}, false).intern(), networkInfo.getTypeName());
            json.put(decodeString("", -16777211 - Color.rgb(0, 0, 0)).intern(), networkInfo.getSubtype());
            json.put(decodeWithTable("", new int[]{}, true).intern(), networkInfo.getSubtypeName());
            json.put(decodeString("", 3 - (byte) KeyEvent.getModifierMetaStateMask()).intern(), telephonyManager.getNetworkOperator());
            json.put(decodeWithTable("", new int[]{}, false).intern(), telephonyManager.getNetworkOperatorName());
            json.put(decodeWithTable("", new int[]{}, true).intern(), telephonyManager.getNetworkCountryIso());
            if (!extended) {
                return;
            }
            json.put(decodeWithTable("", new int[]{}, false).intern(), telephonyManager.getSimOperator());
            json.put(decodeWithTable("", new int[]{}, true).intern(), telephonyManager.getSimOperatorName());
        } catch (Throwable th) {
            Logger.logThrowable(decodeWithTable("", new int[]{}, false).intern(), decodeString("", View.combineMeasuredStates(0, 0) + 33).intern(), th);
            return;
        }
        flowCounter = (flowTemp + 67) % 128;
    }

    public static void putWifiInfo(Context context, JSONObject json) {
        try {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            if (!PermissionUtils.hasPermission(context, decodeString("", 37 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern())) {
                return;
            }
            flowTemp = (flowCounter + 21) % 128;
            WifiInfo connectionInfo = ((WifiManager) context.getSystemService(decodeWithTable("", new int[]{}, true).intern())).getConnectionInfo();
            json.put(decodeString("", 3 - ExpandableListView.getPackedPositionChild(0L)).intern(), connectionInfo.getSupplicantState());
            if (connectionInfo.getSupplicantState() != SupplicantState.COMPLETED) {
                return;
            }
            json.put(decodeWithTable(null, new int[]{}, true).intern(), connectionInfo.getRssi());
            json.put(decodeString("", 4 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern(), connectionInfo.getLinkSpeed());
        } catch (Throwable th) {
            Logger.logThrowable(decodeWithTable("", new int[]{}, false).intern(), decodeString("", ExpandableListView.getPackedPositionChild(0L) + 32).intern(), th);
            return;
        }
        flowCounter = (flowTemp + 37) % 128;
    }

    public static void putBatteryLevel(Intent intent) {
        JSONObject json = new JSONObject();
        if (intent != null) {
            flowCounter = (flowTemp + 23) % 128;
            try {
                int scale = -1;
                int intExtra;
                if (flowCounter % 2 == 0) {
                    intExtra = intent.hasExtra(decodeWithTable("", new int[]{}, true).intern())
                            ? intent.getIntExtra(decodeWithTable("", new int[]{}, true).intern(), -1) : -1;
                } else {
                    intExtra = intent.hasExtra(decodeWithTable("", new int[]{}, false).intern())
                            ? intent.getIntExtra(decodeWithTable("", new int[]{}, true).intern(), -1) : -1;
                }
                json.put(decodeWithTable("", new int[]{}, false).intern(), intExtra);
                int level;
                if (intent.hasExtra(decodeWithTable("\u0001\u0001\u0001\u0001\u0001", new int[]{}, false).intern())) {
                    flowCounter = (flowTemp + 9) % 128;
                    level = intent.getIntExtra(flowCounter % 2 != 0
                            ? decodeWithTable("\u0001\u0001\u0001\u0001\u0001", new int[]{}, true).intern()
                            : decodeWithTable("\u0001\u0001\u0001\u0001\u0001", new int[]{}, false).intern(), -1);
                } else {
                    level = -1;
                }
                if (intent.hasExtra(decodeString("", (byte) KeyEvent.getModifierMetaStateMask() + 6).intern())) {
                    flowCounter = (flowTemp + 55) % 128;
                    String key;
                    if (flowCounter % 2 != 0) {
                        key = decodeString("", 5 >>> (ViewConfiguration.getTouchSlop() << 39)).intern();
                    } else {
                        key = decodeString("", (ViewConfiguration.getTouchSlop() >> 8) + 5).intern();
                    }
                    scale = intent.getIntExtra(key, -1);
                    flowCounter = (flowTemp + 95) % 128;
                }
                json.put(decodeString("", Color.blue(0) + 4).intern(), Math.round(level * 100.0f / scale));
            } catch (Throwable th) {
                Logger.logMessage(decodeWithTable("", new int[]{}, false).intern(), decodeString("", Color.rgb(0, 0, 0) + 16777253).intern() + th.getLocalizedMessage());
            }
        }
        setExtrasCache(json);
    }

    private static JSONObject getCachedExtras() {
        flowTemp = (flowCounter + 73) % 128;
        if (flowTemp % 2 != 0) {
            return JsonUtils.cloneJson(getExtrasCache());
        }
        JsonUtils.cloneJson(getExtrasCache());
        throw null;
    }

    private static JSONObject extrasCache;

    private static synchronized JSONObject getExtrasCache() {
        flowTemp = (flowCounter + 67) % 128;
        if (flowTemp % 2 == 0) {
            throw null;
        }
        JSONObject cached = extrasCache;
        flowCounter = (flowTemp + 71) % 128;
        if (flowCounter % 2 != 0) {
            int unused = 57 / 0;
        }
        return cached;
    }

    private static synchronized void setExtrasCache(JSONObject json) {
        flowCounter = (flowTemp + 1) % 128;
        extrasCache = json;
        flowCounter = (flowTemp + 67) % 128;
        if (flowCounter % 2 != 0) {
            int unused = 81 / 0;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
