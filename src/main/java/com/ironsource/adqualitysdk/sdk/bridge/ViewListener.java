package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

/** Hears from a WebViewHelper what happens in its WebView. */
interface ViewListener {
    /** A message the page's script sent through the bridge of the given name. */
    void handleMessage(WebView view, String bridge, String message);

    /** The WebView goes to a url; mainFrame tells whether the main frame does. */
    void runAsync(WebView view, String url, boolean mainFrame);

    /** The WebView finished loading a page. */
    void onViewUpdated(WebView view);

    /** The page wrote a message to its console. */
    void sendBridgeMessage(WebView view, String message);
}
