/*
 * Runs a WebView's fullscreen video view, routes the back button, keeps the window immersive and
 * runs a one-shot 10 s timeout on the main thread. onShowCustomView places the video view over the
 * whole decor view and hides the page view. onHideCustomView reverses those steps, then re-applies
 * immersive mode and runs the caller's follow-up. handleBackPress asks the host's
 * BackPressCallback which state is active and either closes the video, steps back in history or
 * falls through to a double-press exit.
 */
package com.fenvavio.app;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.Toast;

public class ActivityHelper {

    private final Activity                          activity;
    private final BackPressCallback                 backPressCallback;
    private View                                    webView;
    /**
     * A non-null value means a fullscreen view is attached to the decor view; isCustomViewVisible
     * reads nothing else.
     */
    private View                                    mCustomView;
    private WebChromeClient.CustomViewCallback      mCustomViewCallback;
    /**
     * Starts at 0, so the first press always shows the toast, because 0 + 1000 is never later than
     * the current clock.
     */
    private long                                    lastBackPressedTime = 0;
    private final int                               EXIT_TIME_THRESHOLD = 1000;
    private final Handler                           mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept after stopTimeoutTimer, so a second stop just removes nothing.
     */
    private Runnable                                timeoutRunnable;

    /**
     * Implemented by the host; handleBackPress queries these in a fixed order and acts only
     * through them.
     */
    public interface BackPressCallback {
        boolean isCustomViewVisible();
        boolean isNoInternetVisible();
        boolean canWebViewGoBack();
        void    hideCustomView();
        void    webViewGoBack();
    }

    public ActivityHelper(Activity activity, BackPressCallback backPressCallback) {
        this.activity = activity;
        this.backPressCallback = backPressCallback;
    }

    /**
     * Must be set before onShowCustomView for the page view to be hidden; a null view is skipped
     * there.
     */
    public void setWebView(View webView) {
        this.webView = webView;
    }

    public boolean isCustomViewVisible() {
        return mCustomView != null;
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // At most one custom view is kept: a second one is refused at once by reporting it hidden
        // to WebView.
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        mCustomView = view;
        mCustomViewCallback = callback;

        // Landscape, fullscreen and screen-on last while the video shows; onHideCustomView clears
        // each of them.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ((ViewGroup) activity.getWindow().getDecorView())
            .addView(mCustomView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));

        // onHideCustomView never sets this view visible again, so showing it afterwards is left to
        // the onAfterHide runnable.
        if (webView != null) webView.setVisibility(View.GONE);
    }

    public void onHideCustomView(Runnable onAfterHide) {
        // With nothing showing this returns early, so a repeated call never reports the view
        // hidden twice.
        if (mCustomView == null) return;

        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ((ViewGroup) activity.getWindow().getDecorView()).removeView(mCustomView);
        // Cleared before WebView is told, so isCustomViewVisible already reports false while that
        // callback runs.
        mCustomView = null;
        mCustomViewCallback.onCustomViewHidden();

        hideSystemUI();
        if (onAfterHide != null) onAfterHide.run();
    }

    /**
     * Order matters: an open video closes first, and the no-internet screen goes to the exit check
     * even if the WebView has history to go back to.
     */
    public void handleBackPress() {
        if (backPressCallback.isCustomViewVisible()) {
            backPressCallback.hideCustomView();
        } else if (backPressCallback.isNoInternetVisible()) {
            handleDoubleTapExit();
        } else if (backPressCallback.canWebViewGoBack()) {
            backPressCallback.webViewGoBack();
        } else {
            handleDoubleTapExit();
        }
    }

    private void handleDoubleTapExit() {
        // Example: presses at 5000 ms and 5600 ms. The first finds 0 + 1000 not after 5000 and
        // shows the toast; the second finds 5000 + 1000 > 5600 and finishes the task's activities.
        if (lastBackPressedTime + EXIT_TIME_THRESHOLD > System.currentTimeMillis()) {
            activity.finishAffinity();
        } else {
            Toast.makeText(activity, "Press back again to exit", Toast.LENGTH_SHORT).show();
        }
        // Updated on both paths, so each press opens a new 1000 ms window for the next one.
        lastBackPressedTime = System.currentTimeMillis();
    }

    public void hideSystemUI() {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        // Cutout mode exists from API 28 only; it lets content draw into the short-edge display
        // cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    public void startTimeoutTimer(Runnable onTimeout) {
        // Cancels any earlier timeout first, so at most one is pending.
        stopTimeoutTimer();
        timeoutRunnable = onTimeout;
        mainHandler.postDelayed(timeoutRunnable, 10000);
    }

    public void stopTimeoutTimer() {
        if (timeoutRunnable != null) {
            mainHandler.removeCallbacks(timeoutRunnable);
        }
    }
}
