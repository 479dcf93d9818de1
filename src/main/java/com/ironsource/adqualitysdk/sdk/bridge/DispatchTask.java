/*
 * A Runnable for one navigation. When run, it asks the handler's session to refresh the WebView,
 * but only for main-frame loads; other frames do nothing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

/** A navigation let through by the session's gate: the session refreshes the WebView (hooks and script). */
final class DispatchTask implements Runnable {
    private final BridgeMessageHandler<?> handler;
    private final WebView view;
    private final boolean mainFrame;

    DispatchTask(BridgeMessageHandler<?> handler, WebView view, String url, boolean mainFrame) {
        this.handler = handler;
        // The WebView stays strongly referenced by the task until the task itself is released.
        this.view = view;
        this.mainFrame = mainFrame;
    }

    @Override
    public void run() {
        if (mainFrame) {
            handler.session.refreshView(view);
        }
    }
}
