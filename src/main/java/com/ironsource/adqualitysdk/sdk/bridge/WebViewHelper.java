/*
 * Attaches to one WebView as a JavaScript interface and as a hook on its clients, and passes what
 * it hears to a list of ViewListener objects. create is the only way to make one: it registers the
 * interface, then wraps the clients so that page start, page finish and console text come back
 * here. stop removes only the interface; the wrapped clients and the listeners stay in place.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The bridge on one WebView: a JavaScript interface under the bridge's name for the page's
 * messages, and the WebView's clients wrapped so that their events reach the listeners too.
 */
final class WebViewHelper {
    /**
     * Held weakly so the helper does not keep the WebView alive. getView returns null once the
     * view is collected, and its callers either check for null or pass the null on.
     */
    private final WeakReference<WebView> view;
    private final String name;
    private final List<ViewListener> listeners = new CopyOnWriteArrayList<>();
    private boolean hooked;

    private WebViewHelper(WebView view, String name) {
        this.view = new WeakReference<>(view);
        this.name = name;
    }

    static WebViewHelper create(WebView view, String name) {
        WebViewHelper helper = new WebViewHelper(view, name);
        view.addJavascriptInterface(helper, name);
        helper.hook();
        return helper;
    }

    WebView getView() {
        return view.get();
    }

    /** The helper keeps no handler of its own: the session's snapshots go out without one. */
    JsCommandHandler getSnapshot() {
        return null;
    }

    void addListener(ViewListener listener) {
        listeners.add(listener);
    }

    void removeListener(ViewListener listener) {
        listeners.remove(listener);
    }

    boolean isHooked() {
        return hooked;
    }

    /** Wraps the WebView's clients, unless they are wrapped already. */
    void hook() {
        // The instanceof checks make a second hook call a no-op. A client already wrapped by
        // another helper is kept, so its events go to that helper, not to this one.
        WebView webView = getView();
        if (webView == null) {
            return;
        }
        WebViewClient client = WebViewHooks.getWebViewClient(webView);
        if (!(client instanceof WebViewClientWrapper)) {
            webView.setWebViewClient(new WebViewClientWrapper(this, client));
        }
        WebChromeClient chromeClient = WebViewHooks.getWebChromeClient(webView);
        if (!(chromeClient instanceof WebChromeClientWrapper)) {
            webView.setWebChromeClient(new WebChromeClientWrapper(this, chromeClient));
        }
        // Set even when both clients were already wrapped; it stays false only when the WebView is
        // gone.
        hooked = true;
    }

    /** Takes the JavaScript interface off the WebView. */
    void stop() {
        WebView webView = getView();
        if (webView != null) {
            webView.removeJavascriptInterface(name);
        }
    }

    /** A message from the page's script; the listeners hear it on the main thread. */
    @JavascriptInterface
    public void handleMessage(final String message) {
        // Methods marked JavascriptInterface run on a WebView background thread, so the listeners
        // are reached through the main thread.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                // The view is looked up when the task runs and may be null by then.
                WebView webView = getView();
                for (ViewListener listener : listeners) {
                    listener.handleMessage(webView, name, message);
                }
            }
        });
    }

    void onPageStarted(WebView webView, String url) {
        for (ViewListener listener : listeners) {
            // Every page start is reported with mainFrame true.
            listener.runAsync(webView, url, true);
        }
    }

    void onPageFinished(WebView webView) {
        for (ViewListener listener : listeners) {
            listener.onViewUpdated(webView);
        }
    }

    void onConsoleMessage(String message) {
        WebView webView = getView();
        for (ViewListener listener : listeners) {
            // Only the message text reaches the listeners; the wrapper drops the level, source and
            // line of the console message.
            listener.sendBridgeMessage(webView, message);
        }
    }
}
