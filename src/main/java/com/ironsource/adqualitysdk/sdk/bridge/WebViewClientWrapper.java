/*
 * Stands between a WebView and its own client. Page start and page finish go to the helper first,
 * and every overridden event then goes to the original client unchanged. Events not overridden
 * here fall to WebViewClient's defaults, not to the original client.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A WebView's client as the bridge wraps it: the helper hears the page events, then the original client. */
final class WebViewClientWrapper extends WebViewClient {
    private final WebViewHelper helper;
    private final WebViewClient original;

    WebViewClientWrapper(WebViewHelper helper, WebViewClient original) {
        this.helper = helper;
        // A null original becomes a plain WebViewClient, which gives the default answers and keeps
        // the forwarding calls free of null checks.
        this.original = original != null ? original : new WebViewClient();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (helper != null) {
            // The helper is told before the original client, so the listeners see the page start
            // even if the original client throws.
            helper.onPageStarted(view, url);
        }
        original.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (helper != null) {
            helper.onPageFinished(view);
        }
        original.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The original client alone decides whether a link is overridden; the wrapper only passes
        // its answer back.
        return original.shouldOverrideUrlLoading(view, request);
    }

    /**
     * Both overloads are forwarded because WebView calls the string form on platforms older than
     * the request form.
     */
    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return original.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return original.shouldInterceptRequest(view, request);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        original.onLoadResource(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        original.onReceivedError(view, request, error);
    }
}
