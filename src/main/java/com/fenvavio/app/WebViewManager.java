/*
 * Configures a WebView and connects its page lifecycle to the no-internet screen, loading dots,
 * progress bar, timeout timer and ads. setup must run once after construction. setAdManager may
 * come later, because every ad use checks for null. Each in-app navigation goes through
 * shouldOverrideUrlLoading, which does one of three things: hands the link off as external, puts
 * an ad in front of episode/watch URLs, or reloads the URL itself with a no-cache header. Page
 * start and finish then update the shared loading and error flags kept in NoInternetManager.
 */
package com.fenvavio.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class WebViewManager {

    public interface OnHideCustomViewListener {
        void onHide();
    }

    private final Context context;
    private final WebView webView;
    private final WebProgressBar webProgressBar;
    private final NoInternetManager noInternetManager;
    private final AnimationManager animationManager;
    private final ActivityHelper activityHelper;
    private final RemoteConfigManager remoteConfigManager;
    private final String defaultUrl;
    private AdManager adManager;
    private OnHideCustomViewListener hideCustomViewListener;

    /**
     * Counts the episode/watch navigations intercepted over this manager's lifetime. Every third
     * one gets an interstitial and the rest get a rewarded ad: counts 1 and 2 are rewarded, 3 is
     * interstitial.
     */
    private int episodeSessionCount = 0;

    public WebViewManager(Context context, WebView webView, WebProgressBar webProgressBar,
                          NoInternetManager noInternetManager, AnimationManager animationManager,
                          ActivityHelper activityHelper, RemoteConfigManager remoteConfigManager,
                          String defaultUrl, OnHideCustomViewListener hideCustomViewListener) {
        this.context = context;
        this.webView = webView;
        this.webProgressBar = webProgressBar;
        this.noInternetManager = noInternetManager;
        this.animationManager = animationManager;
        this.activityHelper = activityHelper;
        this.remoteConfigManager = remoteConfigManager;
        this.defaultUrl = defaultUrl;
        this.hideCustomViewListener = hideCustomViewListener;
    }

    public void setAdManager(AdManager adManager) {
        this.adManager = adManager;
    }

    public void setup() {
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setAllowFileAccess(false);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        // This lets media start playing without a user tap.
        ws.setMediaPlaybackRequiresUserGesture(false);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Compatibility mode lets some insecure subresources load inside secure pages instead of
        // blocking all of them.
        ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Replaces the default WebView user agent with one fixed mobile browser string, so every
        // device sends the same value.
        ws.setUserAgentString(
            "Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36 " +
            "(KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36");

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // When offline at page start, loading is aborted before any flag or timer is set,
                // so onPageFinished has nothing to stop.
                if (!noInternetManager.isNetworkAvailable()) {
                    webView.stopLoading();
                    noInternetManager.showNoInternet();
                    return;
                }
                // Clearing the error flag keeps an earlier page's failure from hiding this page in
                // onPageFinished.
                noInternetManager.setErrorOccurred(false);
                noInternetManager.setPageLoading(true);
                animationManager.startDots();
                // On timeout, the load is abandoned only while still loading and under 25%
                // progress. A page at 20% is stopped and the offline screen shown; a page at 60%
                // is left to finish.
                activityHelper.startTimeoutTimer(() -> {
                    if (noInternetManager.isPageLoading()) {
                        if (webView.getProgress() < 25) {
                            webView.stopLoading();
                            noInternetManager.showNoInternet();
                        }
                    }
                });
                webProgressBar.onPageStarted();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                // Stopping the timer here keeps it from firing after a page that already loaded.
                activityHelper.stopTimeoutTimer();
                noInternetManager.setPageLoading(false);
                webProgressBar.onPageFinished();

                // Keep screen awake on episode/watch pages
                if (url != null && (url.contains("/episode/") || url.contains("/watch/"))) {
                    view.setKeepScreenOn(true);
                } else {
                    view.setKeepScreenOn(false);
                }

                // onPageFinished also runs after failed loads; the flag set in onReceivedError
                // keeps the offline screen up instead of revealing the WebView.
                if (!noInternetManager.isErrorOccurred()) {
                    noInternetManager.showWebViewSafely();
                    animationManager.stopDots(400);
                    if (adManager != null) {
                        // Any running post-load timer is stopped first, so at most the current
                        // page's timer runs, and it is restarted only for episode/watch URLs.
                        adManager.stopPostLoadTimer();
                        // Only start timer on episode/watch pages
                        if (url.contains("/episode/") || url.contains("/watch/")) {
                            adManager.startPostLoadTimer(url, null);
                        }
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures count; failing images or scripts do not switch to the
                // offline screen.
                if (request.isForMainFrame()) {
                    noInternetManager.setErrorOccurred(true);
                    noInternetManager.showNoInternet();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();

                // Every in-app navigation is reloaded manually with this header. Returning true
                // cancels WebView's own load of the same URL.
                Map<String, String> noCacheHeaders = new HashMap<>();
                noCacheHeaders.put("Cache-Control", "no-cache");

                // A true result from shouldOpenExternal means the WebView does not load the URL at
                // all.
                if (AdBlockManager.shouldOpenExternal(context, url,
                        remoteConfigManager.getCachedUrl(), defaultUrl)) return true;

                // Show ad ONLY for episode or watch pages
                if ((url.contains("/episode/") || url.contains("/watch/")) && adManager != null) {
                    episodeSessionCount++;
                    if (episodeSessionCount % 3 == 0) {
                        // The page load is deferred into the ad callback, so navigation happens
                        // only when adManager runs it.
                        adManager.showInterstitialOrSkip(() -> view.loadUrl(url, noCacheHeaders));
                    } else {
                        adManager.showRewardedOrSkip(() -> view.loadUrl(url, noCacheHeaders));
                    }
                    // This returns true immediately even though the load is still pending on the
                    // ad.
                    return true;
                }
                view.loadUrl(url, noCacheHeaders);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webProgressBar.onProgressChanged(newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Fullscreen content such as video is handed to activityHelper, and exiting it
                // goes to the listener given in the constructor.
                activityHelper.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomViewListener.onHide();
            }
        });
    }
}
