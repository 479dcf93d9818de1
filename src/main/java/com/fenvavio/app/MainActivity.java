/*
 * Hosts one WebView as the whole screen and connects helper objects around it. onCreate builds
 * them in order, links them through anonymous callbacks, then either starts the update check and
 * remote URL fetch or shows the offline layout, depending on whether the device reports an
 * internet-capable network. NoInternetManager decides when to switch between the WebView and the
 * offline layout, and calls back here to run the dots animation, reload, fetch the config, or hide
 * or show the update dialog. The lifecycle methods pass pause and resume on to the WebView and the
 * ad timer, and share lastPauseTime to reload a page after a long absence.
 */
package com.fenvavio.app;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity {

    /**
     * 15 × 60 × 1000 = 900,000 ms. onResume reloads only when the time away is strictly greater
     * than this.
     */
    private static final long RELOAD_THRESHOLD_MS = 15 * 60 * 1000L;

    /**
     * Passed to RemoteConfigManager as its default and fallback, and to WebViewManager.
     */
    private final String DEFAULT_URL = "https://webapp.example";

    private WebView myWebView;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayout loadingDots, layoutNoInternet;
    private View dot1, dot2, dot3;
    private Button btnRetry;

    private NoInternetManager noInternetManager;
    private AnimationManager animationManager;
    private WebViewManager webViewManager;
    private ActivityHelper activityHelper;
    private RemoteConfigManager remoteConfigManager;
    private WebProgressBar webProgressBar;
    private AdManager adManager;
    private UpdateManager updateManager;

    /**
     * Written in onPause, and read and reset in onResume. Zero means there was no pause since the
     * last resume, so the first onResume after creation skips the reload check.
     */
    private long lastPauseTime = 0;
    /**
     * Set only by checkUpdate. It lets onNoInternetHidden choose between showing the update dialog
     * again and running the first check.
     */
    private boolean updateChecked = false;

    /**
     * Registered as a field initializer so registration happens before the activity starts. The
     * result is ignored, so the app behaves the same whether the permission is granted or denied.
     */
    private final ActivityResultLauncher<String> notificationPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {});

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        requestNotificationPermission();

        adManager = new AdManager(this);
        adManager.initializeAds();

        updateManager = new UpdateManager(this);

        myWebView = findViewById(R.id.webview);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        layoutNoInternet = findViewById(R.id.layoutNoInternet);
        btnRetry = findViewById(R.id.btnRetry);

        loadingDots = findViewById(R.id.loadingDots);
        dot1 = findViewById(R.id.dot1);
        dot2 = findViewById(R.id.dot2);
        dot3 = findViewById(R.id.dot3);
        ProgressBar progressBar = findViewById(R.id.webProgressBar);
        webProgressBar = new WebProgressBar(progressBar);

        animationManager = new AnimationManager(this, loadingDots, dot1, dot2, dot3);

        // The anonymous callback reads the activityHelper field when it is called, not when it is
        // built. That field is assigned by the time any back press reaches it.
        activityHelper = new ActivityHelper(this, new ActivityHelper.BackPressCallback() {
            @Override
            public boolean isCustomViewVisible() {
                return activityHelper.isCustomViewVisible();
            }

            @Override
            public void hideCustomView() {
                triggerHideCustomView();
            }

            @Override
            public boolean isNoInternetVisible() {
                return layoutNoInternet != null && layoutNoInternet.getVisibility() == View.VISIBLE;
            }

            @Override
            public boolean canWebViewGoBack() {
                return myWebView != null && myWebView.canGoBack();
            }

            @Override
            public void webViewGoBack() {
                if (myWebView != null) {
                    // Switching the cache mode before goBack makes the previous page load from the
                    // network. The mode stays set on the WebView's settings for later loads too.
                    myWebView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
                    myWebView.goBack();
                }
            }
        });
        activityHelper.setWebView(myWebView);
        activityHelper.hideSystemUI();

        // The offline-shown and offline-hidden callbacks keep the update dialog from sitting over
        // the offline layout. The dialog is hidden when the layout appears, and afterwards it is
        // either shown again or the first update check runs.
        noInternetManager = new NoInternetManager(this, myWebView, layoutNoInternet, new NoInternetManager.Callback() {
            @Override
            public void onStartLoadingAnimation() {
                animationManager.startDots();
            }

            @Override
            public void onStopLoadingAnimation(int delay) {
                animationManager.stopDots(delay);
            }

            @Override
            public void onWebViewReload() {
                myWebView.reload();
            }

            @Override
            public void onNoInternetShown() {
                updateManager.hideDialog();
            }

            @Override
            public void onNoInternetHidden() {
                // Example: the app started offline, so the check never ran and updateChecked is
                // false. The first time the offline layout hides, checkUpdate runs. Later hides
                // only show the dialog again.
                if (updateChecked) updateManager.showDialog();
                else checkUpdate();
            }

            @Override
            public void onFetchRemoteConfig() {
                fetchRemoteConfig();
            }

            @Override
            public void onStopTimeoutTimer() {
                activityHelper.stopTimeoutTimer();
            }

            @Override
            public boolean isFullscreenVisible() {
                return activityHelper.isCustomViewVisible();
            }
        });

        remoteConfigManager = new RemoteConfigManager(DEFAULT_URL);

        if (myWebView != null) {
            myWebView.setBackgroundColor(Color.BLACK);
            // WebViewManager is set up here, before fetchRemoteConfig below triggers the first
            // loadUrl.
            webViewManager = new WebViewManager(this, myWebView, webProgressBar, noInternetManager,
                    animationManager, activityHelper, remoteConfigManager, DEFAULT_URL,
                    () -> triggerHideCustomView());
            webViewManager.setAdManager(adManager);
            webViewManager.setup();
        }

        if (btnRetry != null) {
            btnRetry.setOnClickListener(v -> {
                // The scheduled loop is cancelled before the user's own check. Passing true makes
                // the check run even while another ping is pending, and shows the offline screen
                // again on failure.
                noInternetManager.stopAutoConnectLoop();
                noInternetManager.checkRealInternetThenRetry(true);
            });
        }

        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(() -> {
                // The spinner is cleared at once and one of three paths is taken: with no network,
                // the offline screen is shown; after an earlier error, the flag is cleared and a
                // ping decides; otherwise the page simply reloads.
                swipeRefresh.setRefreshing(false);

                if (!noInternetManager.isNetworkAvailable()) {
                    noInternetManager.showNoInternet();
                } else if (noInternetManager.isErrorOccurred()) {
                    noInternetManager.setErrorOccurred(false);
                    noInternetManager.checkRealInternetThenRetry(true);
                } else {
                    myWebView.reload();
                }
            });
        }

        // Monitoring is registered before the first availability check, so connection changes from
        // here on reach NoInternetManager.
        noInternetManager.startNetworkMonitoring();

        if (noInternetManager.isNetworkAvailable()) {
            checkUpdate();
            fetchRemoteConfig();
        } else {
            noInternetManager.showNoInternet();
        }

        // Enabled from the start, so every back press goes to activityHelper.handleBackPress.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                activityHelper.handleBackPress();
            }
        });
    }

    private void requestNotificationPermission() {
        // The POST_NOTIFICATIONS runtime permission exists only from API 33. On older versions
        // nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    private void triggerHideCustomView() {
        // Hands activityHelper a follow-up step that picks the screen state. If the offline layout
        // is visible, the WebView stays paused. With no network, the offline screen is shown
        // directly. Otherwise the error flag is cleared and recovery is forced past the
        // isRecovering guard.
        activityHelper.onHideCustomView(() -> {
            if (layoutNoInternet != null && layoutNoInternet.getVisibility() == View.VISIBLE) {
                if (myWebView != null) {
                    myWebView.onPause();
                    myWebView.pauseTimers();
                }
            } else if (!noInternetManager.isNetworkAvailable()) {
                noInternetManager.stopAutoConnectLoop();
                noInternetManager.setErrorOccurred(false);
                noInternetManager.showNoInternetDirect();
            } else {
                myWebView.setVisibility(View.VISIBLE);
                noInternetManager.setErrorOccurred(false);
                noInternetManager.forceUnfreezeAndShowWebView();
            }
        });
    }

    /**
     * Runs once. After an offline start it waits until the offline screen hides, so that its dialog
     * does not open over that screen.
     */
    private void checkUpdate() {
        // The flag is set before the call, so the next onNoInternetHidden shows the dialog instead
        // of checking again.
        updateChecked = true;
        updateManager.checkUpdate(null);
    }

    private void fetchRemoteConfig() {
        // Does nothing when no network is reported. The URL that comes back, remote or default, is
        // loaded with a "Cache-Control: no-cache" request header.
        if (noInternetManager.isNetworkAvailable()) {
            animationManager.startDots();
            remoteConfigManager.fetchUrl(url -> {
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Cache-Control", "no-cache");
                myWebView.loadUrl(url, extraHeaders);
            });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs each time the window regains focus, not only at creation.
        if (hasFocus) activityHelper.hideSystemUI();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (adManager != null) adManager.resumePostLoadTimer();

        // After a long absence reload the page, except on playback pages
        if (lastPauseTime > 0) {
            // Example: paused at T and resumed at T + 20 min gives 1,200,000 > 900,000. The page
            // reloads if a network is reported and the URL contains neither "/episode/" nor
            // "/watch/".
            long timeAway = System.currentTimeMillis() - lastPauseTime;
            if (timeAway > RELOAD_THRESHOLD_MS) {
                if (myWebView != null && noInternetManager.isNetworkAvailable()) {
                    String url = myWebView.getUrl();
                    if (url != null && !url.contains("/episode/") && !url.contains("/watch/")) {
                        myWebView.reload();
                    }
                }
            }
        }
        // Reset so a later resume without a pause cannot reuse an old timestamp.
        lastPauseTime = 0;

        // With a custom view showing, the WebView resumes. With the offline layout visible, a
        // silent ping check runs and only recovers on success. Otherwise the WebView resumes
        // normally.
        if (activityHelper.isCustomViewVisible()) {
            if (myWebView != null) {
                myWebView.onResume();
                myWebView.resumeTimers();
            }
        } else if (noInternetManager != null && layoutNoInternet != null
                && layoutNoInternet.getVisibility() == View.VISIBLE) {
            noInternetManager.checkRealInternetThenRetry(false);
        } else if (myWebView != null) {
            myWebView.onResume();
            myWebView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        lastPauseTime = System.currentTimeMillis();

        if (adManager != null) adManager.pausePostLoadTimer();

        // While a custom view is visible, the WebView is left unpaused.
        if (myWebView != null && !activityHelper.isCustomViewVisible()) {
            myWebView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops queued rounds of the reconnect loop while the activity is stopped. The network
        // callback stays registered until onDestroy.
        noInternetManager.stopAutoConnectLoop();
    }

    @Override
    protected void onDestroy() {
        // Timers, monitoring and the ping executor are stopped before the WebView is destroyed, so
        // no queued callback touches a destroyed WebView.
        activityHelper.stopTimeoutTimer();
        if (noInternetManager != null) noInternetManager.destroy();
        if (myWebView != null) myWebView.destroy();
        super.onDestroy();
    }
}
