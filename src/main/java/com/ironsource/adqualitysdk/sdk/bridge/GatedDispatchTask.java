package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

final class GatedDispatchTask extends BaseTask {
    private BridgeMessageHandler<?> h;
    private WebView v;
    private String u;
    private boolean f;

    GatedDispatchTask(BridgeMessageHandler<?> h, WebView v, String u, boolean f) {
        this.h = h;
        this.v = v;
        this.u = u;
        this.f = f;
    }

    @Override
    public final void run() {
        if (!h.session.allowInjection) return;
        if (h.session.allowedPrefixes == null || h.session.allowedPrefixes.isEmpty()) {
            h.scheduleDispatch(v, u, f);
            return;
        }
        for (String prefix : h.session.allowedPrefixes) {
            if (u.startsWith(prefix)) {
                h.scheduleDispatch(v, u, f);
                return;
            }
        }
    }
}
