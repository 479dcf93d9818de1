/*
 * Exposes script-callable operations that create, install and read listeners on views,
 * MediaPlayers, WebViews and proxies. Each add method reads a Descriptor at index 0 and an
 * optional argument list. It returns a callback that, when fired, invokes the descriptor with the
 * event's own values placed ahead of those arguments by buildArgs. The matching hook method
 * installs such a callback through ListenerUtils, wrapping it unless the flag at index 2 is true.
 * The add methods log creation failures under the scope's tag and return null. Error texts come
 * from decodeChars or decodeString.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ViewEventBridge extends BridgeBase {
    // Encoded character table read by decodeChars
    private static char[] encodedChars = {};
    /**
     * Per-position multiplier in decodeChars.
     */
    private static long charKey = 8163304008932804661L;
    /**
     * Key for decodeString's prefix-based stream.
     */
    private static long streamKey = -3112093523340093020L;

    /**
     * Copies the optional second argument into a new list, so the collector keeps its own list. A
     * missing descriptor yields null, and no collector is created.
     */
    public final JsResult createCollector(final CallContext scope, final List<Object> list, final CommandCallback callback) {
        final Descriptor descriptor = getArg(list, 0, Descriptor.class);
        final ArrayList arrayList = new ArrayList();
        if (list.size() > 1) {
            arrayList.addAll(getArg(list, 1, List.class));
        }
        if (descriptor == null) {
            return null;
        }
        return new ViewEventCollector(arrayList, descriptor, callback, scope);
    }

    /**
     * Removes the JsResult at index 0 from the shared BridgeRegistry; the null return means the
     * script gets no value.
     */
    public static Object unregister(List<Object> list) {
        BridgeRegistry.getInstance().unregister(getArg(list, 0, JsResult.class));
        return null;
    }

    /**
     * Adds the JsResult at index 0 to the shared BridgeRegistry; register and unregister take the
     * same object.
     */
    public static Object register(List<Object> list) {
        BridgeRegistry.getInstance().register(getArg(list, 0, JsResult.class));
        return null;
    }

    /**
     * The returned callback passes itself, the wrapper and the clicked view before the script
     * arguments. Errors while reading arguments are logged and return null.
     */
    public final Object addClickListener(final CallContext scope, final List<Object> list, final CommandCallback callback) {
        try {
            final Descriptor descriptor = getArg(list, 0, Descriptor.class);
            final List listArg = getListArg(list, 1);
            return new ClickListenerWrapper.ClickCallback() {
                @Override
                public final void onClick(ClickListenerWrapper clickListenerWrapper, View view) {
                    descriptor.invoke(callback, scope, buildArgs(listArg, new Object[]{this, clickListenerWrapper, view}));
                }
            };
        } catch (Exception e) {
            String tag = scope.getTag();
            long threadTime = SystemClock.currentThreadTimeMillis();
            Logger.logError(tag, decodeChars((char) View.MeasureSpec.getSize(0), (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1, View.MeasureSpec.getSize(0) + 34).intern(), e);
            return null;
        }
    }

    /**
     * With the index 2 flag true, the callback is installed as given; when the flag is false or
     * absent, it is first wrapped in WrappedClickCallback.
     */
    public final Object hookClick(List<Object> list) {
        View view = getArg(list, 0, View.class);
        ClickListenerWrapper.ClickCallback clickCallback = getArg(list, 1, ClickListenerWrapper.ClickCallback.class);
        if (optionalFlag(list, 2)) {
            ListenerUtils.hookClickListener(view, clickCallback);
            return null;
        }
        ListenerUtils.hookClickListener(view, new WrappedClickCallback(clickCallback));
        return null;
    }

    /**
     * Returns the click listener currently set on the view at index 0, as read by ListenerUtils.
     */
    public static View.OnClickListener getClickListener(List<Object> list) {
        return ListenerUtils.getOnClickListener(getArg(list, 0, View.class));
    }

    /**
     * The descriptor's result is converted with asBoolean and returned to the TouchDispatcher, so
     * the script decides the touch callback's return value.
     */
    public final Object addTouchListener(final CallContext scope, final List<Object> list, final CommandCallback callback) {
        try {
            final Descriptor descriptor = getArg(list, 0, Descriptor.class);
            final List listArg = getListArg(list, 1);
            return new TouchDispatcher.TouchCallback() {
                @Override
                public final boolean onTouch(TouchDispatcher touchDispatcher, View view, MotionEvent motionEvent) {
                    return descriptor.invoke(callback, scope, buildArgs(listArg, new Object[]{this, touchDispatcher, view, motionEvent})).asBoolean();
                }
            };
        } catch (Exception e) {
            String tag = scope.getTag();
            char key = (char) (39702 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Logger.logError(tag, decodeChars(key, 35 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1), (byte) KeyEvent.getModifierMetaStateMask() + 35).intern(), e);
            return null;
        }
    }

    /**
     * Same install rule as hookClick: the flag at index 2 chooses the raw callback over
     * WrappedTouchCallback.
     */
    public final Object hookTouch(List<Object> list) {
        View view = getArg(list, 0, View.class);
        TouchDispatcher.TouchCallback touchCallback = getArg(list, 1, TouchDispatcher.TouchCallback.class);
        if (optionalFlag(list, 2)) {
            ListenerUtils.hookOnTouchListener(view, touchCallback);
            return null;
        }
        ListenerUtils.hookOnTouchListener(view, new WrappedTouchCallback(touchCallback));
        return null;
    }

    public static View.OnTouchListener getTouchListener(List<Object> list) {
        return ListenerUtils.getOnTouchListener(getArg(list, 0, View.class));
    }

    /**
     * The prepared callback passes itself, the wrapper and the MediaPlayer before the script
     * arguments.
     */
    public final Object addPreparedListener(final CallContext scope, final List<Object> list, final CommandCallback callback) {
        try {
            final Descriptor descriptor = getArg(list, 0, Descriptor.class);
            final List listArg = getListArg(list, 1);
            return new PreparedListenerWrapper.PreparedCallback() {
                @Override
                public final void onPrepared(PreparedListenerWrapper preparedListenerWrapper, MediaPlayer mediaPlayer) {
                    descriptor.invoke(callback, scope, buildArgs(listArg, new Object[]{this, preparedListenerWrapper, mediaPlayer}));
                }
            };
        } catch (Exception e) {
            Logger.logError(scope.getTag(), decodeString("", -1 - TextUtils.lastIndexOf("", '0', 0)).intern(), e);
            return null;
        }
    }

    /**
     * The two info codes are boxed after the MediaPlayer, and the descriptor's result becomes the
     * callback's boolean.
     */
    public final Object addInfoListener(final CallContext scope, final List<Object> list, final CommandCallback callback) {
        try {
            final Descriptor descriptor = getArg(list, 0, Descriptor.class);
            final List listArg = getListArg(list, 1);
            return new InfoListenerWrapper.InfoCallback() {
                @Override
                public final boolean onInfo(InfoListenerWrapper infoListenerWrapper, MediaPlayer mediaPlayer, int i, int i2) {
                    return descriptor.invoke(callback, scope, buildArgs(listArg, new Object[]{this, infoListenerWrapper, mediaPlayer, Integer.valueOf(i), Integer.valueOf(i2)})).asBoolean();
                }
            };
        } catch (Exception e) {
            Logger.logError(scope.getTag(), decodeChars((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), android.os.Process.getGidForName("") + 69, 39 - TextUtils.lastIndexOf("", '0', 0)).intern(), e);
            return null;
        }
    }

    /**
     * The completion callback passes itself, the wrapper and the MediaPlayer; failures log a
     * table-decoded message and return null.
     */
    public final Object addCompletionListener(final CallContext scope, final List<Object> list, final CommandCallback callback) {
        try {
            final Descriptor descriptor = getArg(list, 0, Descriptor.class);
            final List listArg = getListArg(list, 1);
            return new CompletionListenerWrapper.CompletionCallback() {
                @Override
                public final void onCompletion(CompletionListenerWrapper completionListenerWrapper, MediaPlayer mediaPlayer) {
                    descriptor.invoke(callback, scope, buildArgs(listArg, new Object[]{this, completionListenerWrapper, mediaPlayer}));
                }
            };
        } catch (Exception e) {
            String tag = scope.getTag();
            float maxVolume = AudioTrack.getMaxVolume();
            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            Logger.logError(tag, decodeChars((char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 107, (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 47).intern(), e);
            return null;
        }
    }

    /**
     * The seek-complete callback passes itself, the wrapper and the MediaPlayer before the script
     * arguments.
     */
    public final Object addSeekCompleteListener(final CallContext scope, final List<Object> list, final CommandCallback callback) {
        try {
            final Descriptor descriptor = getArg(list, 0, Descriptor.class);
            final List listArg = getListArg(list, 1);
            return new SeekCompleteListenerWrapper.SeekCompleteCallback() {
                @Override
                public final void onSeekComplete(SeekCompleteListenerWrapper seekCompleteListenerWrapper, MediaPlayer mediaPlayer) {
                    descriptor.invoke(callback, scope, buildArgs(listArg, new Object[]{this, seekCompleteListenerWrapper, mediaPlayer}));
                }
            };
        } catch (Exception e) {
            String tag = scope.getTag();
            long threadTime = SystemClock.currentThreadTimeMillis();
            Logger.logError(tag, decodeString("", (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1).intern(), e);
            return null;
        }
    }

    /**
     * The flag at index 2 becomes LayoutChangeListener's useMainThread. When it is absent, the
     * descriptor runs through TaskRunner.
     */
    public final Object addLayoutListener(CallContext scope, List<Object> list, CommandCallback callback) {
        boolean optionalFlag;
        try {
            Descriptor descriptor = getArg(list, 0, Descriptor.class);
            List<Object> listArg = getListArg(list, 1);
            optionalFlag = optionalFlag(list, 2);
            return new LayoutChangeListener(this, listArg, optionalFlag, descriptor, callback, scope);
        } catch (Exception e) {
            String tag = scope.getTag();
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            long uptime = SystemClock.uptimeMillis();
            long cpuTime = android.os.Process.getElapsedCpuTime();
            Logger.logError(tag, decodeChars((char) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 1), (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 153, (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 36).intern(), e);
            return null;
        }
    }

    /**
     * Index 0 is the attach descriptor, index 1 the detach descriptor, index 2 the script
     * arguments and index 3 the optional thread flag.
     */
    public final Object addAttachListener(CallContext scope, List<Object> list, CommandCallback callback) {
        boolean optionalFlag;
        try {
            Descriptor descriptor = getArg(list, 0, Descriptor.class);
            Descriptor descriptor2 = getArg(list, 1, Descriptor.class);
            List<Object> listArg = getListArg(list, 2);
            optionalFlag = optionalFlag(list, 3);
            return new AttachStateListener(this, descriptor, descriptor2, listArg, optionalFlag, callback, scope);
        } catch (Exception e) {
            Logger.logError(scope.getTag(), decodeString("", View.resolveSize(0, 0)).intern(), e);
            return null;
        }
    }

    /**
     * The hook methods for MediaPlayer share one rule: the flag at index 2 installs the callback
     * as given, otherwise it goes in its matching wrapper.
     */
    public final Object hookSeekComplete(List<Object> list) {
        MediaPlayer mediaPlayer = getArg(list, 0, MediaPlayer.class);
        SeekCompleteListenerWrapper.SeekCompleteCallback seekCompleteCallback = getArg(list, 1, SeekCompleteListenerWrapper.SeekCompleteCallback.class);
        if (optionalFlag(list, 2)) {
            ListenerUtils.hookOnSeekCompleteListener(mediaPlayer, seekCompleteCallback);
            return null;
        }
        ListenerUtils.hookOnSeekCompleteListener(mediaPlayer, new WrappedSeekCompleteCallback(seekCompleteCallback));
        return null;
    }

    public final Object hookPrepared(List<Object> list) {
        MediaPlayer mediaPlayer = getArg(list, 0, MediaPlayer.class);
        PreparedListenerWrapper.PreparedCallback preparedCallback = getArg(list, 1, PreparedListenerWrapper.PreparedCallback.class);
        if (optionalFlag(list, 2)) {
            ListenerUtils.hookOnPreparedListener(mediaPlayer, preparedCallback);
            return null;
        }
        ListenerUtils.hookOnPreparedListener(mediaPlayer, new WrappedPreparedCallback(preparedCallback));
        return null;
    }

    public final Object hookInfo(List<Object> list) {
        MediaPlayer mediaPlayer = getArg(list, 0, MediaPlayer.class);
        InfoListenerWrapper.InfoCallback infoCallback = getArg(list, 1, InfoListenerWrapper.InfoCallback.class);
        if (optionalFlag(list, 2)) {
            ListenerUtils.hookOnInfoListener(mediaPlayer, infoCallback);
            return null;
        }
        ListenerUtils.hookOnInfoListener(mediaPlayer, new WrappedInfoCallback(infoCallback));
        return null;
    }

    public final Object hookCompletion(List<Object> list) {
        MediaPlayer mediaPlayer = getArg(list, 0, MediaPlayer.class);
        CompletionListenerWrapper.CompletionCallback completionCallback = getArg(list, 1, CompletionListenerWrapper.CompletionCallback.class);
        if (optionalFlag(list, 2)) {
            ListenerUtils.hookOnCompletionListener(mediaPlayer, completionCallback);
            return null;
        }
        ListenerUtils.hookOnCompletionListener(mediaPlayer, new WrappedCompletionCallback(completionCallback));
        return null;
    }

    /**
     * Returns null when there is no holder at index 0; otherwise returns the holder's current
     * value.
     */
    public static Object getHolderValue(List<Object> list) {
        ValueHolder valueHolder = getArg(list, 0, ValueHolder.class);
        if (valueHolder != null) {
            return valueHolder.getValue();
        }
        return null;
    }

    /**
     * The flag at index 2 is passed as the first ReceiverBinding constructor argument, ahead of
     * the descriptor, callback, scope and list.
     */
    public final Object addReceiver(CallContext scope, List<Object> list, CommandCallback callback) {
        boolean optionalFlag;
        try {
            Descriptor descriptor = getArg(list, 0, Descriptor.class);
            List<Object> listArg = getListArg(list, 1);
            optionalFlag = optionalFlag(list, 2);
            return new ReceiverBinding(this, optionalFlag, descriptor, callback, scope, listArg);
        } catch (Exception e) {
            Logger.logError(scope.getTag(), decodeChars((char) (ViewConfiguration.getScrollDefaultDelay() >> 16), TextUtils.lastIndexOf("", '0', 0) + 192, (ViewConfiguration.getFadingEdgeLength() >> 16) + 32).intern(), e);
            return null;
        }
    }

    /**
     * Index 2 is an optional wrap flag, false by default, and index 3 an optional name prefix.
     * Example: [Runnable.class, target] gives the prefix "Runnable" and no wrapping.
     */
    public final Object createProxy(CallContext scope, List<Object> list) {
        Class cls = getArg(list, 0, Class.class);
        Object arg = getArg(list, 1, Object.class);
        boolean booleanValue = list.size() > 2 ? getArg(list, 2, Boolean.class).booleanValue() : false;
        return ProxyFactory.create(cls, arg, new MethodProxyHandler(this, list.size() > 3 ? getArg(list, 3, String.class) : cls.getSimpleName(), booleanValue, scope));
    }

    /**
     * Reports whether the object at index 0 was produced by ProxyFactory.
     */
    public static boolean isProxy(List<Object> list) {
        return ProxyFactory.isProxy(getArg(list, 0, Object.class));
    }

    /**
     * Only creates the helper for the WebView at index 0. startJsInterface must be called to hook
     * it, and stopJsInterface undoes that.
     */
    public static WebViewHelper addJsInterface(List<Object> list) {
        return WebViewHelper.create(getArg(list, 0, WebView.class), decodeString("", ImageFormat.getBitsPerPixel(0) + 1).intern());
    }

    public static Object startJsInterface(List<Object> list) {
        getArg(list, 0, WebViewHelper.class).hook();
        return null;
    }

    public static Object stopJsInterface(List<Object> list) {
        getArg(list, 0, WebViewHelper.class).stop();
        return null;
    }

    /**
     * Reads the WebViewClient currently attached to the WebView at index 0, as found by
     * WebViewHooks.
     */
    public static WebViewClient webViewClient(List<Object> list) {
        return WebViewHooks.getWebViewClient(getArg(list, 0, WebView.class));
    }

    /**
     * Reads the WebChromeClient currently attached to the WebView at index 0, as found by
     * WebViewHooks.
     */
    public static WebChromeClient webChromeClient(List<Object> list) {
        return WebViewHooks.getWebChromeClient(getArg(list, 0, WebView.class));
    }

    // Puts the given values in front of the script arguments
    static List<Object> buildArgs(List<Object> list, Object... objArr) {
        List list1 = new ArrayList(Arrays.asList(objArr));
        if (list != null) {
            list1.addAll(list);
        }
        return list1;
    }

    // Reads an optional boolean argument; false when it is absent
    private static boolean optionalFlag(List<Object> list, int i) {
        if (list.size() > i) {
            return getArg(list, i, Boolean.class).booleanValue();
        }
        return false;
    }

    // Decodes a string from the encoded character table
    private static String decodeChars(char key, int offset, int length) {
        String result;
        synchronized (TableDecoderState.lock) {
            char[] chars = new char[length];
            TableDecoderState.index = 0;
            while (TableDecoderState.index < length) {
                chars[TableDecoderState.index] = (char) (int) (encodedChars[TableDecoderState.index + offset] ^ TableDecoderState.index * charKey ^ key);
                TableDecoderState.index++;
            }
            result = new String(chars);
        }
        return result;
    }

    // Decodes an encoded string whose first four characters carry the key stream
    private static String decodeString(String encoded, int seed) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (PrefixDecoderState.lock) {
            char[] decoded = PrefixDecoderState.prepare(streamKey, chars, seed);
            PrefixDecoderState.index = 4;
            while (PrefixDecoderState.index < decoded.length) {
                PrefixDecoderState.position = PrefixDecoderState.index - 4;
                decoded[PrefixDecoderState.index] = (char) (int) (decoded[PrefixDecoderState.index] ^ decoded[PrefixDecoderState.index % 4] ^ PrefixDecoderState.position * streamKey);
                PrefixDecoderState.index++;
            }
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }
}
