/*
 * Finds views of a configured class in the current activity and connects each matching WebView to
 * a JS bridge session whose events are passed to the handlers inherited from TrackerBase. The
 * constructor parses a JSON object into WebViewConfig and registers an attach observer with
 * ViewAttachMonitor. Each attached view gets a layout listener that calls trackView, which checks
 * for a foreground activity and excluded activities, then posts to the main thread a pass that
 * collects matching views and runs attachToView on each. The tracker keeps weak maps of bridges,
 * tracked views and listened views, plus a scratch list reused by each main-thread pass.
 * unregister removes every listener, and trackView calls it when any step throws.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Tracker whose bridge callbacks land in the TrackerBase handlers through the adapter built by
 * createWebCallback.
 */
public final class WebViewTracker extends TrackerBase {

    /**
     * Source characters for decodeString: each call copies the slice chosen by its start and
     * length parameters.
     */
    private static char[] charTable = {};
    /**
     * Holds the bridge for each WebView. The keys are weak, so an entry disappears once its
     * WebView is collected, and the bridge stays strongly held until then.
     */
    private final Map<WebView, WebViewJsBridge> webViewStates = new WeakHashMap<>();
    /**
     * Marks views already handled so that repeated layout passes do not attach a second bridge or
     * dispatch a second first-time event. The value stored is always this tracker.
     */
    private final Map<View, WebViewTracker> trackedViews = new WeakHashMap<>();
    /**
     * Records every view that received layoutListener, so unregister can detach the listener from
     * each of them.
     */
    private final Map<View, View.OnLayoutChangeListener> listenerByView = new WeakHashMap<>();
    /**
     * Starts as an empty config and is replaced by configure, which the constructor calls before
     * any listener exists.
     */
    WebViewConfig config = new WebViewConfig();
    /**
     * Resolved from config.trackedClassName on the first trackView call and cached after that;
     * configure does not clear it.
     */
    Class trackedClass;

    /**
     * Scratch list filled and emptied inside each main-thread runnable posted by trackView.
     */
    final List<View> pendingViews = new ArrayList<>();
    private ViewFilter viewFilter;
    private ViewAttachListener viewObserver;
    private View.OnLayoutChangeListener layoutListener;

    /**
     * configure runs before registerListeners, so config and the filter are set before the first
     * layout callback can reach trackView.
     */
    WebViewTracker(JSONObject configParams, ViewFilter filter) {
        configure(configParams, filter);
        registerListeners();
    }

    /**
     * Returns defaultIdentifier, which is null for any argument.
     */
    @Override
    protected final String getSessionId(Object o) {
        return defaultIdentifier();
    }

    /**
     * Replaces the whole config with one parsed from params. A null filter makes shouldTrack
     * accept every view.
     */
    final void configure(JSONObject params, ViewFilter filter) {
        this.config = new WebViewConfig(params);
        this.viewFilter = filter;
    }

    /**
     * Builds layoutListener before viewObserver because the observer's callbacks add and remove
     * that same listener instance. Registering with the monitor is the last step.
     */
    private void registerListeners() {
        layoutListener = new View.OnLayoutChangeListener() {
            private static char[] charTable = {};

            @Override
            public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                             int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Catches everything from trackView so that a failure is logged instead of being
                // thrown back into the layout pass.
                try {
                    trackView(v);
                } catch (Throwable e) {
                    // Logs the error with a decoded tag and message; the last argument passed is
                    // false.
                    ErrorLogger.log(decodeString(true, "", new int[]{}).intern(),
                            decodeString(false, "", new int[]{}).intern(), e, false);
                }
            }

            // Decodes an obfuscated string from this listener's character table.
            private static String decodeString(boolean reverse, String mask, int[] params) {
                // Uses the same steps as the outer decodeString but reads this listener's own
                // charTable.
                try {
                    // A null mask skips the mask step. getBytes declares a checked encoding
                    // exception, which the catch rethrows through sneakyThrow.
                    byte[] maskBytes = mask != null ? mask.getBytes("") : null;
                    String result;
                    // DecodeState.index is a shared static counter, so all decoding runs under
                    // DecodeState.lock.
                    synchronized (DecodeState.lock) {
                        // params holds, in order, the start offset into charTable, the length, a
                        // subtractive shift and a rotation.
                        int start = params[0];
                        int length = params[1];
                        int shift = params[2];
                        int rotation = params[3];
                        char[] chars = new char[length];
                        System.arraycopy(charTable, start, chars, 0, length);
                        if (maskBytes != null) {
                            char[] decoded = new char[length];
                            DecodeState.index = 0;
                            char previous = '\0';
                            while (DecodeState.index < length) {
                                if (maskBytes[DecodeState.index] == 1) {
                                    // Each output char is twice the input char plus the mask bit
                                    // minus the previous output char. For example, input 5 with
                                    // bit 1 after a previous output of 3 gives 10 + 1 - 3 = 8.
                                    decoded[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) + 1 - previous);
                                } else {
                                    decoded[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) - previous);
                                }
                                previous = decoded[DecodeState.index];
                                DecodeState.index++;
                            }
                            chars = decoded;
                        }
                        // Rotates left by rotation positions. With length 5 and rotation 2,
                        // "abcde" has copy[0..1] moved to positions 3..4 and copy[2..4] moved to
                        // 0..2, giving "cdeab".
                        if (rotation > 0) {
                            char[] copy = new char[length];
                            System.arraycopy(chars, 0, copy, 0, length);
                            int rest = length - rotation;
                            System.arraycopy(copy, 0, chars, rest, rotation);
                            System.arraycopy(copy, rotation, chars, 0, rest);
                        }
                        // Reverses the chars into a new array when the flag is set.
                        if (reverse) {
                            char[] reversed = new char[length];
                            DecodeState.index = 0;
                            while (DecodeState.index < length) {
                                reversed[DecodeState.index] = chars[length - DecodeState.index - 1];
                                DecodeState.index++;
                            }
                            chars = reversed;
                        }
                        // Subtracts the shift from every char; with shift 3, 'd' becomes 'a'.
                        if (shift > 0) {
                            DecodeState.index = 0;
                            while (DecodeState.index < length) {
                                chars[DecodeState.index] = (char) (chars[DecodeState.index] - params[2]);
                                DecodeState.index++;
                            }
                        }
                        result = new String(chars);
                    }
                    return result;
                } catch (Throwable t) {
                    // Rethrows the caught throwable unchanged, including checked exceptions,
                    // without declaring them.
                    throw sneakyThrow(t);
                }
            }
        };
        // On attach, adds the shared layout listener and records the view. On detach, removes the
        // listener and forgets the view.
        viewObserver = new ViewAttachListener() {
            @Override
            public final void onViewAttached(View v) {
                v.addOnLayoutChangeListener(layoutListener);
                listenerByView.put(v, layoutListener);
            }

            @Override
            public final void onViewDetached(View v) {
                v.removeOnLayoutChangeListener(layoutListener);
                listenerByView.remove(v);
            }
        };
        ViewAttachMonitor.getInstance().addListener(viewObserver);
    }

    /**
     * Clears the receiver, stops further attach callbacks, and then detaches layoutListener from
     * every view that was given it.
     */
    final void unregister() {
        setReceiver(null);
        ViewAttachMonitor.getInstance().removeListener(viewObserver);
        // Create a copy of the keySet because we are going to remove all entries in the map.
        Set<View> views = new HashSet<>(listenerByView.keySet());
        // Clears the map before the loop; the copied set keeps the views reachable while their
        // listeners are removed.
        listenerByView.clear();
        for (View v : views) {
            v.removeOnLayoutChangeListener(layoutListener);
        }
    }

    /**
     * Always null, so getSessionId gives the same null identifier for every object.
     */
    private static String defaultIdentifier() {
        return null;
    }

    /**
     * Entry point from layout changes. A null view makes the posted pass search the whole activity
     * through collectViewsOf.
     */
    public final void trackView(View view) {
        try {
            if (trackedClass == null) {
                // If the class cannot be loaded, Class.forName throws; the catch then logs the
                // error and unregisters, so this tracker stops tracking altogether.
                trackedClass = Class.forName(config.trackedClassName);
            }
            // Nothing is done while no activity is current.
            Activity activity = ActivityTracker.getInstance().getCurrentActivity();
            if (activity == null) {
                return;
            }
            // The exclusion test runs only when the list is non-empty. It compares the view's own
            // activity class name, not the current activity's name.
            if (!config.excludedClassNames.isEmpty()) {
                Activity currentActivity = ViewUtils.getActivity(view);
                if (currentActivity != null
                        && config.excludedClassNames.contains(currentActivity.getClass().getName())) {
                    return;
                }
            }
            // View traversal and bridge attachment run in a runnable posted to the main thread.
            // activity and view are captured as they were at the time of the layout callback.
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    collectViewsOf(activity, view, trackedClass, config.searchNestedViews, config.includeIds,
                            config.excludedViewClassNames, pendingViews);
                    // pendingViews is cleared after use so that the next pass starts from an empty
                    // list.
                    trackViews(pendingViews);
                    pendingViews.clear();
                }
            });
        } catch (Throwable e) {
            // The message is a decoded prefix, the tracked class name, a decoded separator and the
            // exception's message.
            Logger.log(decodeString(true, "", new int[]{}).intern(),
                    new StringBuilder().append(decodeString(true, "", new int[]{}).intern())
                            .append(config.trackedClassName)
                            .append(decodeString(true, "", new int[]{}).intern())
                            .append(e.getLocalizedMessage()).toString());
            // Any failure, including a class that cannot be resolved, removes every listener so it
            // cannot repeat on each layout.
            unregister();
        }
    }

    /**
     * Attaches each collected view in list order, using the config current at this moment.
     */
    private void trackViews(List<View> views) {
        for (int i = 0; i < views.size(); i++) {
            attachToView(views.get(i), config);
        }
    }

    /**
     * With a parent, searches only that view's subtree; without one, searches the activity's
     * views. Matches of type are appended to output, and the filters are passed through unchanged.
     */
    static <E extends View> void collectViewsOf(Activity activity,
                                                View parent,
                                                Class<E> type,
                                                boolean searchNested,
                                                List<Integer> includedIds,
                                                List<String> excludedClassNames,
                                                List<E> output)
    {
        if (parent != null) {
            ViewUtils.collectChildViews(parent, type, false, searchNested, includedIds, excludedClassNames, output);
        } else {
            ViewUtils.collectViews(activity, type, searchNested, includedIds, excludedClassNames, output);
        }
    }

    /**
     * Works in one of two modes. trackAll reports the view itself; otherwise the view's subtree is
     * searched for WebViews and each new match receives a bridge. Views rejected by shouldTrack
     * are ignored.
     */
    private void attachToView(View view, WebViewConfig config) {
        if (shouldTrack(view)) {
            // In trackAll mode no bridge is created. The first sighting is recorded and dispatched
            // with an empty JSON object, and later sightings are dispatched again only when
            // reportOnLayout is set.
            if (config.trackAll) {
                WebViewTracker existing = trackedViews.get(view);
                if (existing == null) {
                    trackedViews.put(view, this);
                    JSONObject data = new JSONObject();
                    // Dispatches with a null activity, because no bridge exists to resolve one.
                    dispatchWithJson(data, view, null);
                } else if (config.reportOnLayout) {
                    JSONObject data = new JSONObject();
                    dispatchWithJson(data, view, null);
                }
                return;
            }
            // Collects WebViews below the view, then adds the view itself if it is a WebView, so a
            // WebView passed directly is also covered.
            List<WebView> webViews
                    = new ArrayList<>();
            ViewUtils.collectChildViews(view, WebView.class, false, config.searchNestedWebViews, config.includeIds,
                    config.excludedViewClassNames,
                    webViews);
            if (view instanceof WebView) {
                webViews.add((WebView) view);
            }
            for (WebView webView : webViews) {
                // already being tracked
                if (trackedViews.get(webView) != null) {
                    continue;
                }
                // Only WebViews whose runtime class name begins with targetPackage get a bridge.
                if (webView.getClass().getName().startsWith(config.targetPackage)) {
                    WebViewJsBridge webViewBridge = new WebViewJsBridge();
                    webViewStates.put(webView, webViewBridge);
                    // Passes the event name, the class-name string split into a list (or null when
                    // it is empty), and the logging, extra-collection and capture flags.
                    webViewBridge.configure(config.eventName,
                            TextUtils.isEmpty(config.webViewClassNames)
                                    ? null
                                    : Arrays.asList(config.webViewClassNames.split(
                                            decodeString(true, null, new int[]{}).intern())),
                            config.enableLogging, config.collectExtra, config.captureFlag);
                    // The handler is set before attachWebView, so the bridge already has it when
                    // it is attached.
                    webViewBridge.setListener(createWebCallback());
                    webViewBridge.attachWebView(webView);
                    // Names the bridge by the WebView's hash code in hex; a hashCode of 255 gives
                    // "ff".
                    webViewBridge.setBridgeName(Integer.toHexString(webView.hashCode()));
                    // Marked only after the bridge is attached, so WebViews outside targetPackage
                    // stay unmarked and are checked again on later passes.
                    trackedViews.put(webView, this);
                }
            }
        }
    }

    /**
     * Adapter that casts each Object argument back to WebView or Activity and forwards it to the
     * TrackerBase method of the same name. Arguments of any other type throw ClassCastException.
     */
    private JsCommandHandler<WebView, Activity> createWebCallback() {
        return new JsCommandHandler<WebView, Activity>() {
            @Override
            public final void handleJsEvent(JSONObject jsEvent, Object view, Object activity) {
                WebViewTracker.this.handleJsEvent(jsEvent, (WebView) view, (Activity) activity);
            }

            @Override
            public final void handleJsEventWithData(JSONObject jsEvent, Object view, Object data, Object activity) {
                WebViewTracker.this.handleJsEventWithData(jsEvent, (WebView) view, data, (Activity) activity);
            }

            @Override
            public final void handleJsRequest(JSONObject jsEvent, Object view, Object activity) {
                WebViewTracker.this.handleJsRequest(jsEvent, (WebView) view, (Activity) activity);
            }

            @Override
            public final void dispatchWithJson(JSONObject jsEvent, Object view, Object activity) {
                WebViewTracker.this.dispatchWithJson(jsEvent, (WebView) view, (Activity) activity);
            }

            @Override
            public final void dispatchWithData(JSONObject jsEvent, Object view, Object data, Object activity) {
                WebViewTracker.this.dispatchWithData(jsEvent, (WebView) view, data, (Activity) activity);
            }

            @Override
            public final void handleJsUpdate(JSONObject jsEvent, Object view, Object activity) {
                WebViewTracker.this.handleJsUpdate(jsEvent, (WebView) view, (Activity) activity);
            }

            @Override
            public final void handleJsResult(JSONObject jsEvent, Object view, Object activity) {
                WebViewTracker.this.handleJsResult(jsEvent, (WebView) view, (Activity) activity);
            }

            @Override
            public final void handleJsResultWithData(JSONObject jsEvent, Object view, Object data, Object activity) {
                WebViewTracker.this.handleJsResultWithData(jsEvent, (WebView) view, data, (Activity) activity);
            }
        };
    }

    /**
     * With no filter every view passes. Otherwise the view's package must match trackedPackages
     * and the filter must allow it.
     */
    private boolean shouldTrack(View view) {
        return viewFilter == null
                || (matchesPackage(view, config.trackedPackages)
                && viewFilter.isAllowed(view));
    }

    /**
     * @return true if the view package belongs to one of the provided packages or no packages are given,
     * false otherwise
     */
    private static boolean matchesPackage(View v, List<String> packages) {
        // A null or empty list accepts every view. Otherwise an entry that shortens to an empty
        // value is skipped, and the view matches if its package starts with any shortened entry.
        if (packages != null && !packages.isEmpty()) {
            String packageName = v.getClass().getPackage().getName();
            for (String p : packages) {
                if (TextUtils.isEmpty(shortenName(p))) {
                    continue;
                }
                if (packageName.startsWith(shortenName(p))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Keeps at most the first three parts of a name. With parts a, b, c and d, only a, b and c are
     * joined again; with three or fewer parts, p is returned unchanged.
     */
    private static String shortenName(String p) {
        if (TextUtils.isEmpty(p)) {
            return null;
        }
        final List<String> split1 = Arrays.asList(p.split(
                decodeString(false, "", new int[]{}).intern()));
        if (split1.size() > 2) {
            p = TextUtils.join(decodeString(false, "", new int[]{}).intern(),
                    split1.subList(0, 3));
        }
        return p;
    }

    // Decodes an obfuscated string from the character table.
    private static String decodeString(boolean reverse, String mask, int[] params) {
        // Applies the steps in a fixed order: the mask difference, the left rotation, the reversal
        // and then the subtractive shift. Changing this order changes the output for the same
        // params.
        try {
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            String result;
            synchronized (DecodeState.lock) {
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] chars = new char[length];
                System.arraycopy(charTable, start, chars, 0, length);
                if (maskBytes != null) {
                    char[] decoded = new char[length];
                    DecodeState.index = 0;
                    char previous = '\0';
                    while (DecodeState.index < length) {
                        if (maskBytes[DecodeState.index] == 1) {
                            decoded[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) + 1 - previous);
                        } else {
                            decoded[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) - previous);
                        }
                        previous = decoded[DecodeState.index];
                        DecodeState.index++;
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int rest = length - rotation;
                    System.arraycopy(copy, 0, chars, rest, rotation);
                    System.arraycopy(copy, rotation, chars, 0, rest);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        reversed[DecodeState.index] = chars[length - DecodeState.index - 1];
                        DecodeState.index++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        chars[DecodeState.index] = (char) (chars[DecodeState.index] - params[2]);
                        DecodeState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast makes the compiler treat thrown as T, so no throws clause is needed.
        // The declared return type lets callers write "throw sneakyThrow(t)", but the method never
        // returns.
        throw (T) thrown;
    }

    /**
     * Holds the settings parsed from JSON. The no-argument constructor keeps the defaults: null
     * strings, false flags and empty lists.
     */
    public final class WebViewConfig {
        @SuppressWarnings("WeakerAccess")
        public WebViewConfig() {
        }
        /**
         * Added to extraLen to get the run length in decryptWithOffsets, and to table values when
         * that length is read from a table.
         */
        private static int intKeyB = 93;
        /**
         * Added to len to index into the key tables in decryptWithOffsets.
         */
        private static int baseOffset = 653552270;
        /**
         * XORed into every char by decryptWithKey.
         */
        private static long longKey = 18995913069435934L;
        /**
         * Preferred key table for decryptWithOffsets; shortKeys is used only when this is null.
         */
        private static byte[] byteKeys = {};
        private static short[] shortKeys;
        /**
         * Added to the offset argument to form the first char of each decryptWithOffsets result.
         */
        private static int charBias = 679993649;

        boolean searchNestedViews;
        @SuppressWarnings("WeakerAccess")
        List<Integer> includeIds = new ArrayList<>();
        private List<String> excludedClassNames = new ArrayList<>();
        private String trackedClassName;
        private String webViewClassNames;
        private boolean trackAll;
        private boolean reportOnLayout;
        boolean searchNestedWebViews;
        private String targetPackage;
        private boolean enableLogging;
        private String eventName;
        private boolean collectExtra;
        private boolean captureFlag;
        List<String> excludedViewClassNames = new ArrayList<>();
        private List<String> trackedPackages = new ArrayList<>();
        @SuppressWarnings("WeakerAccess")
        public WebViewConfig(JSONObject object) {
            // Reads each setting with a key string built by decryptWithKey or decryptWithOffsets.
            // The arguments combine framework calls with constants. Missing keys give "" for
            // optString and false for optBoolean, unless a default is passed.
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            setTrackedClassName(object.optString(decryptWithKey("",
                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 34666).intern()));
            long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            setTargetPackage(object.optString(decryptWithOffsets((byte) (1
                    - (globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1)),
                    -653552269 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                    -679993552 - (ViewConfiguration.getTapTimeout() >> 16), (short) Color.blue(0),
                    AndroidCharacter.getMirror('0') - 128).intern()));
            float scrollFriction = ViewConfiguration.getScrollFriction();
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            setEventName(object.optString(decryptWithOffsets(
                    (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                    -653552258 - ExpandableListView.getPackedPositionType(0L),
                    KeyEvent.normalizeMetaState(0) - 679993543,
                    (short) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                    (android.os.Process.myTid() >> 22) - 83).intern()));
            float complexToFloat = TypedValue.complexToFloat(0);
            setCollectExtra(object.optBoolean(decryptWithOffsets((byte) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                    Color.blue(0) - 653552249, View.resolveSize(0, 0) - 679993532,
                    (short) (android.os.Process.myTid() >> 22),
                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 77).intern()));
            // This value is read but not stored.
            object.optBoolean(decryptWithOffsets((byte) (ViewConfiguration.getTapTimeout() >> 16),
                    -653552234 - KeyEvent.getDeadChar(0, 0), -679993533 - ImageFormat.getBitsPerPixel(0),
                    (short) (TextUtils.lastIndexOf("", '0', 0) + 1), -76 - android.os.Process.getGidForName(""))
                    .intern());
            setWebViewClassNames(object.optString(decryptWithKey("", Color.red(0) + 1523).intern()));
            setTrackAll(object.optBoolean(decryptWithKey("",
                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 49529).intern()));
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            setReportOnLayout(object.optBoolean(decryptWithKey("",
                    (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 4397).intern()));
            setSearchNestedWebViews(object.optBoolean(decryptWithKey("",
                    View.MeasureSpec.getMode(0) + 7207).intern()));
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            // Passes true as the default, so logging stays on when the key is absent.
            setEnableLogging(object.optBoolean(decryptWithOffsets((byte) Color.green(0),
                    KeyEvent.normalizeMetaState(0) - 653552217, -679993532 - View.MeasureSpec.getSize(0),
                    (short) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                    -81 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern(), true));
            setCaptureFlag(object.optBoolean(decryptWithOffsets((byte) Drawable.resolveOpacity(0, 0),
                    TextUtils.indexOf("", '0', 0) - 653552204,
                    -679993532 - Gravity.getAbsoluteGravity(0, 0), (short) (TextUtils.lastIndexOf("", '0', 0, 0) + 1),
                    -83 - (android.os.Process.myPid() >> 22)).intern()));
            float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            // Also defaults to true, so nested views are searched unless the JSON turns this off.
            setSearchNestedViews(object.optBoolean(decryptWithOffsets((byte) View.combineMeasuredStates(0, 0),
                    -653552196 - Color.green(0), View.resolveSize(0, 0) - 679993537,
                    (short) (ViewConfiguration.getEdgeSlop() >> 16),
                    -69 - (complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1)).intern(), true));
            // JSON arrays are turned into lists by JsonUtils.toList. The list setters ignore null,
            // so the default empty lists remain when a key is missing.
            setIncludeIds(JsonUtils.toList(object.optJSONArray(decryptWithKey("",
                    TextUtils.getCapsMode("", 0, 0) + 16657).intern())));
            float scrollFriction1 = ViewConfiguration.getScrollFriction();
            setExcludedClassNames(JsonUtils.toList(object.optJSONArray(decryptWithOffsets(
                    (byte) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                    -653552174 - MotionEvent.axisFromString(""),
                    (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1) - 679993553,
                    (short) (Color.rgb(0, 0, 0) + 16777216), (KeyEvent.getMaxKeyCode() >> 16) - 75).intern())));
            setExcludedViewClassNames(JsonUtils.toList(object.optJSONArray(decryptWithKey("",
                    24499 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern())));
            setTrackedPackages(JsonUtils.toList(object.optJSONArray(decryptWithKey("",
                    View.resolveSize(0, 0) + 30803).intern())));
        }

        /**
         * The scalar setters store the value and return this; all of them are called only from the
         * JSON constructor.
         */
        private WebViewConfig setTrackedClassName(String trackedClassName) {
            this.trackedClassName = trackedClassName;
            return this;
        }

        private WebViewConfig setTargetPackage(String targetPackage) {
            this.targetPackage = targetPackage;
            return this;
        }

        private WebViewConfig setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        private WebViewConfig setCollectExtra(boolean collectExtra) {
            this.collectExtra = collectExtra;
            return this;
        }

        private WebViewConfig setWebViewClassNames(String classNames) {
            webViewClassNames = classNames;
            return this;
        }

        private WebViewConfig setTrackAll(boolean trackAll) {
            this.trackAll = trackAll;
            return this;
        }

        private WebViewConfig setReportOnLayout(boolean reportOnLayout) {
            this.reportOnLayout = reportOnLayout;
            return this;
        }

        private WebViewConfig setSearchNestedWebViews(boolean searchNestedWebViews) {
            this.searchNestedWebViews = searchNestedWebViews;
            return this;
        }

        private WebViewConfig setEnableLogging(boolean enableLogging) {
            this.enableLogging = enableLogging;
            return this;
        }

        private WebViewConfig setCaptureFlag(boolean captureFlag) {
            this.captureFlag = captureFlag;
            return this;
        }

        private WebViewConfig setSearchNestedViews(boolean searchNestedViews) {
            this.searchNestedViews = searchNestedViews;
            return this;
        }

        /**
         * The null check keeps includeIds non-null, so callers can pass it on without checking it.
         */
        private WebViewConfig setIncludeIds(List<Integer> includedIds) {
            if (includedIds != null) {
                this.includeIds = includedIds;
            }
            return this;
        }

        /**
         * Keeps excludedClassNames non-null, which the isEmpty check in trackView relies on.
         */
        private WebViewConfig setExcludedClassNames(List<String> excludedClassNames) {
            if (excludedClassNames != null) {
                this.excludedClassNames = excludedClassNames;
            }
            return this;
        }

        private WebViewConfig setExcludedViewClassNames(List<String> excludedViewClassNames) {
            if (excludedViewClassNames != null) {
                this.excludedViewClassNames = excludedViewClassNames;
            }
            return this;
        }

        private WebViewConfig setTrackedPackages(List<String> trackedPackages) {
            if (trackedPackages != null) {
                this.trackedPackages = trackedPackages;
            }
            return this;
        }

        // Decodes an obfuscated string by XOR with the position and key.
        private static String decryptWithKey(String input, int key) {
            // Each char is XORed with index times key and with longKey, then narrowed to char. At
            // index 0 the product is 0, so only longKey affects the first char. A null input
            // throws at chars.length.
            char[] chars = input != null ? input.toCharArray() : null;
            String result;
            // The index and key are shared statics, so the loop runs under
            // IndexXorDecodeState.lock.
            synchronized (IndexXorDecodeState.lock) {
                IndexXorDecodeState.key = key;
                char[] output = new char[chars.length];
                IndexXorDecodeState.index = 0;
                while (IndexXorDecodeState.index < chars.length) {
                    output[IndexXorDecodeState.index] = (char) (int) (chars[IndexXorDecodeState.index] ^ IndexXorDecodeState.index * IndexXorDecodeState.key ^ longKey);
                    IndexXorDecodeState.index++;
                }
                result = new String(output);
            }
            return result;
        }

        // Decodes an obfuscated string from the key tables.
        private static String decryptWithOffsets(byte key1, int len, int offset, short initialXor, int extraLen) {
            // Builds a string of runLength chars. The first char is offset + charBias, and each
            // later char is the previous one plus ((table value + initialXor) XOR key1). With
            // previous 'a' (97), table value 2, initialXor 1 and key1 0, the next char is 97 + 3 =
            // 100, 'd'.
            String result;
            synchronized (CharDecodeState.lock) {
                StringBuilder sb = new StringBuilder();
                int runLength = extraLen + intKeyB;
                // A computed run length of exactly -1 means the real length is read from the table
                // at baseOffset + len.
                boolean useExtRef = runLength == -1;
                if (useExtRef) {
                    if (byteKeys != null) {
                        runLength = (byte) (byteKeys[baseOffset + len] + intKeyB);
                    } else {
                        runLength = (short) (shortKeys[baseOffset + len] + intKeyB);
                    }
                }
                // A run length of zero or less skips the loop and returns an empty string.
                if (runLength > 0) {
                    // Starts at the far end of the run and walks backwards through the table, one
                    // entry per char after the first.
                    CharDecodeState.position = len + runLength - 2 + baseOffset + (useExtRef ? 1 : 0);
                    CharDecodeState.key = key1;
                    CharDecodeState.current = (char) (offset + charBias);
                    sb.append(CharDecodeState.current);
                    CharDecodeState.previous = CharDecodeState.current;
                    CharDecodeState.counter = 1;
                    while (CharDecodeState.counter < runLength) {
                        if (byteKeys != null) {
                            byte val = byteKeys[CharDecodeState.position--];
                            CharDecodeState.current = (char) (CharDecodeState.previous + ((byte) (val + initialXor) ^ CharDecodeState.key));
                        } else {
                            short val = shortKeys[CharDecodeState.position--];
                            CharDecodeState.current = (char) (CharDecodeState.previous + ((short) (val + initialXor) ^ CharDecodeState.key));
                        }
                        sb.append(CharDecodeState.current);
                        CharDecodeState.previous = CharDecodeState.current;
                        CharDecodeState.counter++;
                    }
                }
                result = sb.toString();
            }
            return result;
        }
    }


    /* The session of a WebView tracked in an activity. */
    static final class WebViewJsBridge extends TrackerSession<Activity> {
        /**
         * Resolves the session state of a WebView to the activity that hosts it, as found by
         * ViewUtils.getActivity.
         */
        @Override
        Activity buildState(WebView webView) {
            return ViewUtils.getActivity(webView);
        }
    }
}
