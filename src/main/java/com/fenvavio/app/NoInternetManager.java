/*
 * Switches the screen between the WebView and an offline layout, based on two checks. The first is
 * a cheap ConnectivityManager capability query. The second is a real HEAD request run on a
 * two-thread pool, with its result posted back to the main thread. Going offline pauses and hides
 * the WebView and starts a loop that pings every 3 s while the layout is visible. A successful
 * ping leads to unfreezeAndShowWebView, which fetches the config, reloads, or just reveals the
 * page. The flags isErrorOccurred, isPageLoading and isRecovering are shared with callers, and
 * destroy() must be the last call.
 */
package com.fenvavio.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NoInternetManager {

    /**
     * The host implements these, so this class never animates, reloads or fetches the config
     * itself.
     */
    public interface Callback {
        void onStartLoadingAnimation();
        void onStopLoadingAnimation(int delay);
        void onWebViewReload();
        void onNoInternetShown();
        void onNoInternetHidden();
        void onFetchRemoteConfig();
        void onStopTimeoutTimer();
        boolean isFullscreenVisible();
    }

    private final Context context;
    private final WebView webView;
    private final LinearLayout layoutNoInternet;
    private final Callback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Two threads let a user retry and a loop round ping at the same time.
     */
    private final ExecutorService internetCheckExecutor = Executors.newFixedThreadPool(2);

    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;
    private Runnable autoConnectLoopRunnable;
    /**
     * Set when a retry ping starts and cleared when its result reaches the main thread. A non-user
     * retry returns early while it is set. Loop rounds ignore it.
     */
    private volatile boolean isCheckingInternet = false;

    private boolean isErrorOccurred = false;
    private boolean isPageLoading = false;
    /**
     * Guards unfreezeAndShowWebView against re-entry. It stays true through the reload and
     * config-fetch branches until a show method or forceUnfreezeAndShowWebView clears it.
     */
    private boolean isRecovering = false;

    public NoInternetManager(Context context, WebView webView,
                             LinearLayout layoutNoInternet,
                             Callback callback) {
        this.context = context;
        this.webView = webView;
        this.layoutNoInternet = layoutNoInternet;
        this.callback = callback;
    }

    /** Error flag getter */
    public boolean isErrorOccurred() {
        return isErrorOccurred;
    }

    /** Error flag setter */
    public void setErrorOccurred(boolean errorOccurred) {
        this.isErrorOccurred = errorOccurred;
    }

    public boolean isPageLoading() {
        return isPageLoading;
    }

    public void setPageLoading(boolean pageLoading) {
        this.isPageLoading = pageLoading;
    }

    /**
     * True only when the active network reports an internet capability. That does not prove a
     * server can be reached, which is why pingServer exists.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkCapabilities cap =
                cm.getNetworkCapabilities(cm.getActiveNetwork());
        return cap != null &&
                cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * A blocking call, so it is only called inside internetCheckExecutor. Only HTTP 200 counts as
     * reachable. A timeout (1200 ms to connect, 1200 ms to read), another status or any exception
     * gives false.
     */
    private boolean pingServer() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL("https://www.google.com")
                            .openConnection();
            conn.setConnectTimeout(1200);
            conn.setReadTimeout(1200);
            conn.setRequestMethod("HEAD");
            conn.setUseCaches(false);
            conn.connect();
            return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            return false;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    public void showNoInternet() {
        // With a custom view showing, the WebView keeps running and stays visible; only the layout
        // appears. The direct path pauses and hides the WebView instead.
        if (callback.isFullscreenVisible()) {
            isRecovering = false;
            callback.onStopTimeoutTimer();
            callback.onStopLoadingAnimation(0);
            isPageLoading = false;
            if (layoutNoInternet != null)
                layoutNoInternet.setVisibility(View.VISIBLE);
            callback.onNoInternetShown();
            startAutoConnectLoop();
        } else {
            showNoInternetDirect();
        }
    }

    public void showNoInternetDirect() {
        // The timer and dots are stopped first, then the WebView is paused and hidden, then the
        // layout is shown and the host notified, and the reconnect loop starts last.
        isRecovering = false;
        callback.onStopTimeoutTimer();
        callback.onStopLoadingAnimation(0);
        isPageLoading = false;
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
            webView.setVisibility(View.GONE);
        }
        if (layoutNoInternet != null)
            layoutNoInternet.setVisibility(View.VISIBLE);
        callback.onNoInternetShown();
        startAutoConnectLoop();
    }

    public void showWebViewSafely() {
        // The reverse of showNoInternetDirect: timers resume before the WebView becomes visible,
        // and then the layout hides.
        isRecovering = false;
        if (webView != null) {
            webView.resumeTimers();
            webView.onResume();
            webView.setVisibility(View.VISIBLE);
            webView.requestFocus();
        }
        if (layoutNoInternet != null)
            layoutNoInternet.setVisibility(View.GONE);
        callback.onNoInternetHidden();
    }

    public void unfreezeAndShowWebView() {
        if (isRecovering) return;
        isRecovering = true;

        // With a custom view showing, only the layout is removed; the page is not reloaded or
        // revealed.
        if (callback.isFullscreenVisible()) {
            isRecovering = false;
            callback.onStopLoadingAnimation(0);
            if (layoutNoInternet != null)
                layoutNoInternet.setVisibility(View.GONE);
            callback.onNoInternetHidden();
            return;
        }

        if (webView != null) {
            webView.resumeTimers();
            webView.onResume();
            webView.requestFocus();

            String currentUrl = webView.getUrl();
            // A null or about:blank URL means nothing has loaded yet, for example after an offline
            // start, so the config fetch supplies the first URL.
            if (currentUrl == null || currentUrl.equals("about:blank")) {
                callback.onFetchRemoteConfig();
            } else {
                // Reload if an error had occurred
                if (isErrorOccurred) {
                    isErrorOccurred = false;
                    callback.onWebViewReload();
                } else {
                    isRecovering = false;
                    webView.setVisibility(View.VISIBLE);
                    webView.requestFocus();
                    // The WebView is revealed at once, and the layout hides 400 ms later, together
                    // with stopping the dots and notifying the host.
                    mainHandler.postDelayed(() -> {
                        if (layoutNoInternet != null)
                            layoutNoInternet.setVisibility(View.GONE);
                        callback.onStopLoadingAnimation(0);
                        callback.onNoInternetHidden();
                    }, 400);
                }
            }
        }
    }

    public void forceUnfreezeAndShowWebView() {
        // Clearing the flag first makes the guard in unfreezeAndShowWebView pass even if an
        // earlier reload or fetch branch left it set.
        isRecovering = false;
        unfreezeAndShowWebView();
    }

    public void checkRealInternetThenRetry(boolean isUserRetry) {
        // Example: onResume calls with false while a check is pending, so nothing happens. The
        // Retry button passes true, so a second ping runs, and if that ping fails the offline
        // screen is shown and the loop restarts.
        if (isCheckingInternet && !isUserRetry) return;
        if (isNetworkAvailable()) callback.onStartLoadingAnimation();
        isCheckingInternet = true;

        internetCheckExecutor.execute(() -> {
            boolean reachable = pingServer();
            mainHandler.post(() -> {
                isCheckingInternet = false;
                if (reachable) {
                    stopAutoConnectLoop();
                    unfreezeAndShowWebView();
                } else {
                    callback.onStopLoadingAnimation(0);
                    if (isUserRetry) showNoInternet();
                }
            });
        });
    }

    /**
     * Cancels any previous loop so only one runnable is scheduled: a ping of an earlier loop does
     * not reschedule. Each round ends at once if the overlay is no longer visible or destroy() has
     * run.
     */
    public void startAutoConnectLoop() {
        stopAutoConnectLoop();
        autoConnectLoopRunnable = new Runnable() {
            @Override
            public void run() {
                if (layoutNoInternet == null || internetCheckExecutor.isShutdown() ||
                        layoutNoInternet.getVisibility() != View.VISIBLE) return;
                // Each round updates the dots from the device's reported network state before the
                // ping.
                if (isNetworkAvailable()) callback.onStartLoadingAnimation();
                else callback.onStopLoadingAnimation(0);
                internetCheckExecutor.execute(() -> {
                    boolean reachable = pingServer();
                    mainHandler.post(() -> {
                        if (reachable) {
                            stopAutoConnectLoop();
                            unfreezeAndShowWebView();
                        } else if (autoConnectLoopRunnable == this) {
                            // The next round starts 3 s after a failed result arrives, so rounds
                            // are about 3 s plus the ping time apart, which can be up to about 5.4
                            // s.
                            mainHandler.postDelayed(this, 3000);
                        }
                    });
                });
            }
        };
        // The first round is posted at once, without the 3 s delay.
        mainHandler.post(autoConnectLoopRunnable);
    }

    /**
     * Removes only queued runs. A ping already in progress still posts its result, and a failure
     * reschedules its runnable while that is still the current one.
     */
    public void stopAutoConnectLoop() {
        if (autoConnectLoopRunnable != null)
            mainHandler.removeCallbacks(autoConnectLoopRunnable);
    }

    public void startNetworkMonitoring() {
        connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
        // Both handlers post to the main handler because they change views. onAvailable does not
        // reveal the page; it starts the loop, which waits for a ping to succeed.
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override public void onLost(Network network) {
                mainHandler.post(() -> {
                    callback.onStopLoadingAnimation(0);
                    showNoInternet();
                });
            }
            @Override public void onAvailable(Network network) {
                mainHandler.post(() -> {
                    callback.onStartLoadingAnimation();
                    startAutoConnectLoop();
                });
            }
        };
        connectivityManager.registerNetworkCallback(request, networkCallback);
    }

    public void destroy() {
        stopAutoConnectLoop();
        // After shutdownNow, the loop's isShutdown check ends any round still queued.
        internetCheckExecutor.shutdownNow();
        if (connectivityManager != null && networkCallback != null)
            connectivityManager.unregisterNetworkCallback(networkCallback);
    }
}
