/*
 * Forwards chrome events to the wrapped client and lets the helper see the console text first.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** A WebView's chrome client as the bridge wraps it: the helper hears the console, then the original client. */
final class WebChromeClientWrapper extends WebChromeClient {
    private final WebViewHelper helper;
    private final WebChromeClient original;

    WebChromeClientWrapper(WebViewHelper helper, WebChromeClient original) {
        this.helper = helper;
        // A null original is swapped for a plain WebChromeClient, so the forwarding calls need no
        // null check.
        this.original = original != null ? original : new WebChromeClient();
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        if (helper != null) {
            helper.onConsoleMessage(message.message());
        }
        // The original's answer is returned, so wrapping does not change whether the message
        // counts as handled.
        return original.onConsoleMessage(message);
    }

    /**
     * Events not overridden here run WebChromeClient's own defaults, not the original client's.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        original.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        original.onReceivedTitle(view, title);
    }
}
