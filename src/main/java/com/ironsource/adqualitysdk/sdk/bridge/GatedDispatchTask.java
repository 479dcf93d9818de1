/*
 * Runs on the main thread and decides whether a page-load callback continues to scheduleDispatch.
 * It stops if the session disallows injection, lets any URL through when the prefix list is null
 * or empty, and otherwise lets a URL through only if it starts with a listed prefix.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

final class GatedDispatchTask extends BaseTask {
    private BridgeMessageHandler<?> handler;
    private WebView view;
    private String url;
    private boolean mainFrame;

    GatedDispatchTask(BridgeMessageHandler<?> handler, WebView view, String url, boolean mainFrame) {
        this.handler = handler;
        this.view = view;
        this.url = url;
        this.mainFrame = mainFrame;
    }

    @Override
    public final void run() {
        if (!handler.session.allowInjection) return;
        if (handler.session.allowedPrefixes == null || handler.session.allowedPrefixes.isEmpty()) {
            handler.scheduleDispatch(view, url, mainFrame);
            return;
        }
        // The first matching prefix schedules the dispatch once and returns, so with prefixes "ab"
        // and "a" a URL "abc" is dispatched only once.
        for (String prefix : handler.session.allowedPrefixes) {
            if (url.startsWith(prefix)) {
                handler.scheduleDispatch(view, url, mainFrame);
                return;
            }
        }
    }
}
