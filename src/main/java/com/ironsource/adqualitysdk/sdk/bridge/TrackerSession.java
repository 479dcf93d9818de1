/*
 * Tracks a set of WebViews for one session. Each attached view gets a WebViewHelper, kept in a
 * weak map, and its own BridgeMessageHandler as listener, and its layout changes trigger
 * refreshView. refreshView re-hooks the view when needed and injects the configured script, but
 * only after configure has set trackLayout and the injector. Outgoing results go through
 * appendStatus, which adds the window-attached flag, or stripAndDispatch, which drops the callback
 * key, before reaching TrackerSessionBase. The first helper attached becomes the primary one
 * behind getWebView and getHelperState.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TrackerSession<T> extends TrackerSessionBase implements View.OnLayoutChangeListener {
    private WebViewHelper helper;
    private WebViewScriptInjector settings;
    boolean allowInjection;
    List<String> allowedPrefixes;
    private boolean trackLayout;
    private String bridgeName;
    /**
     * Weak keys let an entry disappear once its WebView is no longer strongly referenced
     * elsewhere, so this map does not keep views alive.
     */
    private final Map<WebView, WebViewHelper> helpersByView = new WeakHashMap<>();
    /**
     * Holds one listener per attach, in attach order; on detach every listener is removed from
     * every helper.
     */
    private final List<ViewListener> listeners = new ArrayList<>();

    abstract T buildState(WebView webView);

    public final void detachAll() {
        // For each tracked view, removes the layout listener and every stored listener from its
        // helper, then clears all session state.
        for (WebView view : helpersByView.keySet()) {
            view.removeOnLayoutChangeListener(this);
            WebViewHelper helper = helpersByView.get(view);
            for (ViewListener l : listeners) {
                helper.removeListener(l);
            }
        }
        listeners.clear();
        // After this, getWebView and getHelperState return null until the next view is attached.
        this.helper = null;
        helpersByView.clear();
    }

    public final void attachAll(List<WebView> views) {
        if (views == null) return;
        for (WebView wv : views) {
            attachWebView(wv);
        }
    }

    public final void attachWebView(WebView wv) {
        if (wv == null) return;
        // A view that is already tracked is skipped, so no second helper or listener is ever added
        // for it.
        if (helpersByView.containsKey(wv)) return;
        WebViewHelper h = WebViewHelper.create(wv, decodeString(1 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                "", true, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 9,
                219 - View.combineMeasuredStates(0, 0)).intern());
        // Only the first helper attached becomes primary; later attaches leave it unchanged.
        if (helper == null) helper = h;
        helpersByView.put(wv, h);
        ViewListener listener = createListener();
        listeners.add(listener);
        h.addListener(listener);
        // Refreshes once right away, then on each later layout change.
        refreshView(wv);
        wv.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
        try {
            if (v instanceof WebView) {
                WebView wv = (WebView) v;
                // Only views still in the map are refreshed; any Throwable is reported with a
                // false flag instead of propagating into the layout pass.
                if (helpersByView.containsKey(wv)) refreshView(wv);
            }
        } catch (Throwable e) {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            ErrorReporter.report(decodeString(10 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            "", true, 16 - (ViewConfiguration.getLongPressTimeout() >> 16),
                            TextUtils.getCapsMode("", 0, 0) + 232).intern(),
                    decodeString((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 16,
                            "", true, 23 - (ViewConfiguration.getTouchSlop() >> 8),
                            231 - TextUtils.indexOf("", '0')).intern(), e, false);
        }
    }

    @Override
    public final void sendResult(JSONObject data, Object sender, Object extra) {
        // sender must be a WebView or the cast throws; extra is cast to T without a check.
        appendStatus(data, (WebView) sender, (T) extra);
    }

    public final void appendStatus(JSONObject data, WebView webView, T webViewState) {
        putWindowAttached(data, webView);
        super.sendResult(data, webView, webViewState);
    }

    @Override
    public final void dispatchResult(JSONObject data, Object sender, Object extra) {
        stripAndDispatch(data, (WebView) sender, (T) extra);
    }

    private void stripAndDispatch(JSONObject data, WebView webView, T webViewState) {
        data.remove(JsonKeys.callbackKey);
        super.dispatchResult(data, webView, webViewState);
    }

    private static void putWindowAttached(JSONObject data, WebView webView) {
        if (webView == null) return;
        try {
            // Stores true when the view has a window token and false when it does not; a
            // JSONException leaves data unchanged.
            data.put(JsonKeys.windowAttachedKey, webView.getWindowToken() != null);
        } catch (JSONException e) {
            // nothing to do here
        }
    }

    public final WebView getWebView() {
        return (helper == null) ? null : helper.getView();
    }

    final JsCommandHandler getHelperState() {
        return (helper == null) ? null : helper.getSnapshot();
    }

    private ViewListener createListener() {
        return new BridgeMessageHandler<>(this);
    }

    void refreshView(WebView wv) {
        WebViewHelper h = helpersByView.get(wv);
        // trackLayout starts false and only configure sets it, together with settings, so an early
        // call returns before settings is used.
        if (!trackLayout) return;
        if (h.isHooked()) {
            // The view is hooked again only when WebViewHooks does not already recognise it as
            // wrapped; the script is injected whenever the helper reports isHooked.
            if (!WebViewHooks.isWrappedWebView(wv)) h.hook();
            notifyViewChanged(wv);
        }
    }

    private void notifyViewChanged(WebView wv) {
        settings.inject(wv);
    }

    // URL-decodes the payload and parses it; falls back to an empty object
    static JSONObject parseJson(String encoded) {
        try {
            float complexToFloat = TypedValue.complexToFloat(0);
            String decoded = URLDecoder.decode(encoded,
                    decodeString(4 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            "", true, Color.rgb(0, 0, 0) + 16777221,
                            203 - TextUtils.getTrimmedLength("")).intern());
            // An empty decoded string skips parsing and falls through to a new empty object, just
            // like a decode or parse failure.
            if (!TextUtils.isEmpty(decoded)) {
                return new JSONObject(decoded);
            }
        } catch (Exception e) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            Logger.logError(decodeString(View.MeasureSpec.getSize(0) + 9,
                            "", true, 17 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            232 - View.getDefaultSize(0, 0)).intern(),
                    decodeString((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 9,
                            "", false, 18 - (ViewConfiguration.getPressedStateDuration() >> 16),
                            KeyEvent.getDeadChar(0, 0) + 232).intern(), e);
        }
        // Callers always receive a non-null object, whether the payload was empty or malformed.
        return new JSONObject();
    }

    final void configure(String script, List<String> prefixes, boolean flag, boolean allow, boolean track) {
        // Note the order of the arguments: flag sets trackLayout, while track is passed on to the
        // WebViewScriptInjector.
        this.trackLayout = flag;
        this.settings = new WebViewScriptInjector(script, track);
        this.allowInjection = allow;
        this.allowedPrefixes = prefixes;
    }

    public final void setBridgeName(String name) {
        this.bridgeName = name;
    }

    @Override
    public final String getBridgeName(Object ctx) {
        // ctx is ignored; the result is null until setBridgeName is called.
        return bridgeName;
    }

    /**
     * Plays the same role as decryptOffset in BridgeMessageHandler: each output char is input char
     * + offset − 135.
     */
    private static int cipherKey = 135;

    // Decodes an obfuscated string constant
    private static String decodeString(
            int rotation,
            String encoded,
            boolean reverse,
            int length,
            int offset
    ) {
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);

        String result;
        // Uses the same ShiftDecryptor lock and static fields as BridgeMessageHandler's decoder,
        // so calls from both classes are serialized.
        synchronized (ShiftDecryptor.lock) {
            char[] output = new char[length];
            ShiftDecryptor.index = 0;

            while (ShiftDecryptor.index < length) {
                ShiftDecryptor.current = chars[ShiftDecryptor.index];
                output[ShiftDecryptor.index] = (char) (ShiftDecryptor.current + offset);
                output[ShiftDecryptor.index] -= cipherKey;
                ShiftDecryptor.index++;
            }

            // Rotates left: with length 4 and rotation 1, "abcd" becomes "bcda". rotation must not
            // exceed length.
            if (rotation > 0) {
                ShiftDecryptor.shift = rotation;
                char[] tempSwap = new char[length];
                System.arraycopy(output, 0, tempSwap, 0, length);
                System.arraycopy(tempSwap, 0, output, length - ShiftDecryptor.shift, ShiftDecryptor.shift);
                System.arraycopy(tempSwap, ShiftDecryptor.shift, output, 0, length - ShiftDecryptor.shift);
            }

            // Reversal is applied after the rotation, not before it.
            if (reverse) {
                char[] reversed = new char[length];
                ShiftDecryptor.index = 0;

                while (ShiftDecryptor.index < length) {
                    reversed[ShiftDecryptor.index] = output[length - ShiftDecryptor.index - 1];
                    ShiftDecryptor.index++;
                }

                output = reversed;
            }

            result = new String(output);
        }

        return result;
    }
}
