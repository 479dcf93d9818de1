/*
 * Resolves the WebViewClient or WebChromeClient currently installed on a WebView. On API 26 and
 * later, when remote config enables it and a one-time probe shows that the platform getter returns
 * the exact wrapper just set, the public getter is used. Otherwise a probe WebView is given known
 * wrapper clients once, and its fields are searched by reflection to learn whether the wrapper
 * sits directly in a matching field or one level inside it. Those HookFlags then steer the same
 * search on real WebViews. All probe results are static and computed once per process, so the
 * first caller's Context builds them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Field;
import java.util.List;

public final class WebViewHooks {
    /**
     * Source text for decode; each call copies its own slice from it by offset and length.
     */
    private static char[] encodedChars;
    // Counters that drive the opaque branch checks throughout this class.
    private static int counterA;
    private static int counterB;
    /**
     * One-shot guard for initProbes. It is cleared before the probe runs, so a failed probe is
     * never retried.
     */
    private static boolean clientProbePending;
    /**
     * One-shot guard for the getter probe in isWrapperSetProbe.
     */
    private static boolean clientHookPending;
    /**
     * One-shot guard for the getter probe in isChromeWrapped.
     */
    private static boolean chromeProbePending;
    /**
     * Cached outcome of the client getter probe. It stays false if the probe threw.
     */
    private static boolean clientProbeResult;
    private static boolean chromeProbeResult;
    /**
     * Field-search layout learned for WebViewClient. It stays empty, and so never done, until
     * initProbes succeeds.
     */
    private static HookFlags clientHooks;
    private static HookFlags chromeHooks;

    static {
        counterA = 0;
        counterB = 1;
        initChars();
        clientProbePending = true;
        clientHookPending = true;
        chromeProbePending = true;
        clientProbeResult = false;
        chromeProbeResult = false;
        clientHooks = new HookFlags();
        chromeHooks = new HookFlags();
        int next = counterB + 111;
        counterA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Synchronized on the class, so concurrent callers read remote config one at a time.
     */
    private static synchronized RemoteConfig getRemoteConfig() {
        int next = counterA + 49;
        counterB = next % 128;
        if (next % 2 == 0) {
            AppStateHolder.getInstance().remoteConfig();
            throw null;
        }
        RemoteConfig result = AppStateHolder.getInstance().remoteConfig();
        int after = counterB + 105;
        counterA = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Loads the script by passing loadUrl a URL made from a decoded prefix, the script and a
     * decoded suffix.
     */
    public static void loadScript(WebView view, String script) {
        int next = counterB + 105;
        counterA = next % 128;
        if (view == null) {
            return;
        }
        // A view without a handler is still used as long as getRootView returns non-null. It is
        // skipped only when both are null.
        if (view.getHandler() == null) {
            int after = counterA + 93;
            counterB = after % 128;
            if (view.getRootView() == null) {
                return;
            }
        }
        view.loadUrl(decode("", new int[]{}, true).intern() + script + decode("", new int[]{}, false).intern());
    }

    /**
     * Uses the public getter only when all three checks pass. In every other case it falls back to
     * the reflective search.
     */
    public static WebViewClient getWebViewClient(final WebView webView) {
        HookResult<WebViewClient> result;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int next = counterA + 123;
            counterB = next % 128;
            if (getRemoteConfig().clientFlags()) {
                int after = counterB + 69;
                counterA = after % 128;
                // Here the getter is trusted only if the probe saw it return the identical wrapper
                // instance that was set.
                if (isWrapperSetProbe(webView.getContext())) {
                    return webView.getWebViewClient();
                }
            }
        }
        result = probeWebViewClient(webView);
        // A null result means the probes learned no layout, or the search threw. Callers then get
        // a RuntimeException rather than null.
        if (result == null) {
            throw new RuntimeException(decode("", new int[]{}, true).intern());
        }
        return result.getValue();
    }

    public static WebChromeClient getWebChromeClient(final WebView webView) {
        HookResult<WebChromeClient> result;
        WebChromeClient client;

        // Mirrors getWebViewClient, but it is gated by chromeEnabled and the chrome getter probe.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getRemoteConfig().chromeEnabled() && isChromeWrapped(webView.getContext())) {
            client = webView.getWebChromeClient();
            int next = counterA + 113;
            counterB = next % 128;
            int after = counterB + 71;
            counterA = after % 128;
            return client;
        }
        result = probeWebChromeClient(webView);
        if (result == null) {
            throw new RuntimeException(decode("", new int[]{}, false).intern());
        }
        client = result.getValue();
        int next = counterB + 71;
        counterA = next % 128;
        return client;
    }

    /**
     * Propagates the RuntimeException from getWebViewClient when no client can be resolved.
     */
    public static boolean isWrappedWebView(WebView view) {
        int next = counterA + 25;
        counterB = next % 128;
        boolean wrapped = getWebViewClient(view) instanceof WebViewClientWrapper;
        int after = counterA + 1;
        counterB = after % 128;
        if (after % 2 == 0) {
            int fault = 4 / 0;
        }
        return wrapped;
    }

    private static HookResult<WebViewClient> probeWebViewClient(WebView view) {
        int next = counterA + 123;
        counterB = next % 128;
        // Must run before hookWithFallback, because it fills the clientHooks flags that the search
        // depends on.
        initProbes(view.getContext());
        if (next % 2 == 0) {
            hookWithFallback(view, getWebViewClientMatcher(), clientHooks);
            throw null;
        }
        HookResult<WebViewClient> result = hookWithFallback(view, getWebViewClientMatcher(), clientHooks);
        int after = counterA + 87;
        counterB = after % 128;
        return result;
    }

    private static HookResult<WebChromeClient> probeWebChromeClient(WebView view) {
        int next = counterA + 11;
        counterB = next % 128;
        initProbes(view.getContext());
        if (next % 2 == 0) {
            hookWithFallback(view, getWebChromeClientMatcher(), chromeHooks);
            throw null;
        }
        HookResult<WebChromeClient> result = hookWithFallback(view, getWebChromeClientMatcher(), chromeHooks);
        int after = counterA + 75;
        counterB = after % 128;
        if (after % 2 == 0) {
            int fault = 28 / 0;
        }
        return result;
    }

    /**
     * Builds one probe WebView carrying both wrappers with empty delegate clients. It then
     * records, for each client type, where its field search finds the wrapper.
     */
    private static void initProbes(Context context) {
        int next = counterA + 37;
        counterB = next % 128;
        if (clientProbePending) {
            clientProbePending = false;
            try {
                WebView probe = new WebView(context);
                WebViewClientWrapper wrapped = new WebViewClientWrapper(null, new WebViewClient() {});
                probe.setWebViewClient(wrapped);
                WebChromeClientWrapper wrappedChrome = new WebChromeClientWrapper(null, new WebChromeClient() {});
                probe.setWebChromeClient(wrappedChrome);
                clientHooks = hookClient(probe, wrapped, getWebViewClientMatcher());
                chromeHooks = hookClient(probe, wrappedChrome, getWebChromeClientMatcher());
                return;
            } catch (Throwable err2) {
                // On failure both flag objects keep their defaults, so every later reflective
                // lookup returns null.
                ErrorLogger.log(decode("", new int[]{}, true).intern(), decode("", new int[]{}, true).intern(), err2, false);
            }
        }
        int after = counterB + 65;
        counterA = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }

    /**
     * Tests whether WebView.getWebViewClient hands back the same instance passed to
     * setWebViewClient.
     */
    private static boolean isWrapperSetProbe(Context context) {
        int next = counterB + 37;
        counterA = next % 128;
        if (next % 2 != 0) {
            int fault = 36 / 0;
        }
        if (clientHookPending) {
            try {
                clientHookPending = false;
                WebView probe = new WebView(context);
                WebViewClientWrapper wrapped = new WebViewClientWrapper(null, new WebViewClient() {});
                probe.setWebViewClient(wrapped);
                clientProbeResult = wrapped == probe.getWebViewClient();
            } catch (Throwable err) {
                ErrorLogger.log(decode("", new int[]{}, true).intern(), decode("", new int[]{}, false).intern(), err, false);
            }
        }
        boolean result = clientProbeResult;
        int after = counterA + 19;
        counterB = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Same identity test as isWrapperSetProbe for the chrome client. Unlike that method, this
     * probe is not wrapped in a try block.
     */
    private static boolean isChromeWrapped(Context context) {
        if (chromeProbePending) {
            chromeProbePending = false;
            WebView probe = new WebView(context);
            WebChromeClientWrapper wrapped = new WebChromeClientWrapper(null, new WebChromeClient() {});
            probe.setWebChromeClient(wrapped);
            boolean same = wrapped == probe.getWebChromeClient();
            if (same) {
                int next = counterB + 69;
                counterA = next % 128;
            }
            chromeProbeResult = same;
        }
        boolean result = chromeProbeResult;
        int after = counterA + 83;
        counterB = after % 128;
        if (after % 2 == 0) {
            int fault = 25 / 0;
        }
        return result;
    }

    /**
     * First searches the probe view using clientPaths and clientDepth. If the found field holds
     * the wrapper itself, it marks hookSet. If not, it searches inside that object using
     * chromePaths and chromeDepth, and marks wrapperSet when the wrapper turns up there. If
     * neither search reaches the wrapper, both flags stay false.
     */
    private static <T> HookFlags hookClient(WebView view, T client, ClientMatcher matcher) {
        HookFlags flags = new HookFlags();
        HookResult<?> rootResult = findHookResult(view, matcher, getRemoteConfig().clientPaths(), getRemoteConfig().clientDepth());
        if (rootResult != null) {
            int next = counterB + 49;
            counterA = next % 128;
            Object obj = rootResult.getValue();
            if (obj == client) {
                int marked = counterB + 85;
                counterA = marked % 128;
                flags.markHookSet();
                int after = counterB + 45;
                counterA = after % 128;
                return flags;
            }
            HookResult<?> nestedResult = findHookForObject(obj, matcher, getRemoteConfig().chromePaths(), getRemoteConfig().chromeDepth());
            if (nestedResult != null) {
                int after = counterB + 85;
                counterA = after % 128;
                if (after % 2 != 0) {
                    nestedResult.getValue();
                    throw null;
                }
                if (nestedResult.getValue() == client) {
                    flags.markWrapperSet();
                }
            }
        }
        return flags;
    }

    /**
     * Repeats on a real WebView the search the probe proved useful. With hookSet only, the first
     * match is returned as is. With wrapperSet, the search descends into the matched object,
     * unless that object's runtime class equals the field's declared type. For example, a field
     * typed WebViewClient holding a plain WebViewClient is returned directly, while a holder of
     * another class is searched again.
     */
    private static <T> HookResult<T> hookWithFallback(WebView view, ClientMatcher matcher, HookFlags flags) {
        HookResult webViewClientResult;
        try {
            // When neither flag is set, the probe never located a client, so the search is
            // skipped.
            if (!flags.isDone()) {
                int next = counterB + 55;
                counterA = next % 128;
                return null;
            }
            webViewClientResult = findHookResult(view, matcher, getRemoteConfig().clientPaths(), getRemoteConfig().clientDepth());
            if (flags.isWrapperSet() && webViewClientResult != null) {
                int next = counterA + 73;
                counterB = next % 128;
                Object client = webViewClientResult.getValue();
                // A null client cannot be searched further, so the empty match is returned.
                if (client == null) {
                    return webViewClientResult;
                }
                if (client.getClass().equals(webViewClientResult.getField().getType())) {
                    return webViewClientResult;
                }
                webViewClientResult = findHookForObject(client, matcher, getRemoteConfig().chromePaths(), getRemoteConfig().chromeDepth());
            }
            return webViewClientResult;
        } catch (Throwable e) {
            ErrorLogger.log(decode("", new int[]{}, true).intern(), decode(null, new int[]{}, true).intern(), e, false);
            return null;
        }
    }

    private static <T> HookResult<T> findHookResult(WebView view, ClientMatcher matcher, List<String> paths, int maxDepth) {
        int next = counterB + 45;
        counterA = next % 128;
        HookResult<T> result = createHookResult(view, matcher, paths, maxDepth);
        int after = counterB + 111;
        counterA = after % 128;
        return result;
    }

    private static <T> HookResult<T> findHookForObject(T client, ClientMatcher matcher, List<String> paths, int maxDepth) {
        int next = counterA + 17;
        counterB = next % 128;
        if (next % 2 == 0) {
            createHookResult(client, matcher, paths, maxDepth);
            throw new NullPointerException();
        }
        return createHookResult(client, matcher, paths, maxDepth);
    }

    /**
     * Delegates to the hook finder, supplying fields per object through FieldsCollector. Each
     * supplier call first runs prepare, and field collection is limited to the given paths. The
     * depth limit is passed to findHook.
     */
    private static <T> HookResult<T> createHookResult(Object clientInstance, ClientMatcher matcher, final List<String> paths, int maxDepth) {
        HookResult result = ReflectionHelper.instance().hookFinder().findHook(clientInstance, matcher, new FieldsSupplier() {
            @Override
            public final Field[] getFields(Object object) {
                ReflectionHelper.instance().prepare();
                return FieldsCollector.collectFields(object.getClass(), true, -1, paths);
            }
        }, paths, maxDepth);
        int next = counterA + 21;
        counterB = next % 128;
        if (next % 2 == 0) {
            int fault = 8 / 0;
        }
        return result;
    }

    /**
     * Matches only fields whose declared type is exactly WebViewClient, so a field declared as a
     * subclass does not match.
     */
    private static ClientMatcher getWebViewClientMatcher() {
        ClientMatcher matcher = new ClientMatcher() {
            @Override // com.ironsource.adqualitysdk.sdk.bridge.ClientMatcher
            public final boolean matches(HookResult hookResult) {
                return WebViewClient.class.equals(hookResult.getField().getType());
            }
        };
        int next = counterB + 77;
        counterA = next % 128;
        if (next % 2 != 0) {
            int fault = 5 / 0;
        }
        return matcher;
    }

    /**
     * Matches only fields declared exactly as WebChromeClient.
     */
    private static ClientMatcher getWebChromeClientMatcher() {
        ClientMatcher matcher = new ClientMatcher() {
            @Override // com.ironsource.adqualitysdk.sdk.bridge.ClientMatcher
            public final boolean matches(HookResult hookResult) {
                return WebChromeClient.class.equals(hookResult.getField().getType());
            }
        };
        int next = counterA + 123;
        counterB = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        return matcher;
    }

    // Decodes a slice of encodedChars: key bits, rotation, optional reversal and a shift.
    private static String decode(String key, int[] params, boolean reverse) {
        try {
            byte[] keyBytes = key != null ? key.getBytes("") : null;
            String str;
            synchronized (CipherState.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = encodedChars;
                char[] chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);
                // Each output char is twice the input, plus the key bit, minus the previous
                // output. For example, inputs 3 and 5 with bits 1 and 0 give 6+1-0=7, then 10-7=3.
                if (keyBytes != null) {
                    char[] mixed = new char[length];
                    CipherState.position = 0;
                    char previous = '\0';
                    while (CipherState.position < length) {
                        if (keyBytes[CipherState.position] == 1) {
                            mixed[CipherState.position] = (char) ((chars[CipherState.position] << 1) + 1 - previous);
                        } else {
                            mixed[CipherState.position] = (char) ((chars[CipherState.position] << 1) - previous);
                        }
                        previous = mixed[CipherState.position];
                        CipherState.position++;
                    }
                    chars = mixed;
                }
                // Rotates left by rotation. For example, "abcde" with rotation 2 has split 3: "ab"
                // moves to positions 3–4 and "cde" to 0–2, which gives "cdeab".
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    CipherState.position = 0;
                    while (CipherState.position < length) {
                        reversed[CipherState.position] = chars[length - CipherState.position - 1];
                        CipherState.position++;
                    }
                    chars = reversed;
                }
                // Subtracts the shift from every char. The shift is read again from params[2],
                // which holds the same value as shift.
                if (shift > 0) {
                    CipherState.position = 0;
                    while (CipherState.position < length) {
                        chars[CipherState.position] = (char) (chars[CipherState.position] - params[2]);
                        CipherState.position++;
                    }
                }
                str = new String(chars);
            }
            return str;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    static void initChars() {
        encodedChars = new char[]{};
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Records which search layout reached the wrapper on the probe view. Both flags start false
     * and are only ever set to true.
     */
    static final class HookFlags {
        private boolean hookSet = false;
        private boolean wrapperSet = false;

        private HookFlags() {}

        private boolean isHookSet() {
            return this.hookSet;
        }

        final void markHookSet() {
            this.hookSet = true;
        }

        final boolean isWrapperSet() {
            return this.wrapperSet;
        }

        final void markWrapperSet() {
            this.wrapperSet = true;
        }

        /**
         * True when either layout was found. Both false means reflective lookup is disabled for
         * that client type.
         */
        final boolean isDone() {
            return isHookSet() || isWrapperSet();
        }
    }

}
