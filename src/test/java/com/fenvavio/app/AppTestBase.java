/*
 * Base class for the app's Robolectric tests. It resets shared static state, builds MainActivity
 * under a chosen network, and offers helpers that feed WebView client events, move the main
 * looper's clock and count AdManager log lines. Tests call build or start before any helper that
 * reads activity or webView, since those fields are set only there.
 */
package com.fenvavio.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;

/** Shared start and reset for the app's tests: MainActivity as the host starts it. */
abstract class AppTestBase {

    static final String DEFAULT_URL = "https://webapp.example";
    /**
     * Ad unit names, appended to the log prefixes when lines are counted.
     */
    static final String REWARDED = "Rewardeds_Android";
    static final String INTERSTITIAL = "Animeder_interstitial";

    /**
     * Each test gets a fresh folder, deleted afterwards, which holds its remote config files.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The controller is kept so tests can pause and resume the activity later.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;
    WebView webView;

    @Before
    public void resetStaticState() {
        UnityAds.reset();
        // Clears the config source so a file from an earlier test is not read.
        System.clearProperty(FirebaseRemoteConfig.SOURCE_PROPERTY);
        // The replacement keeps the last active values in its one instance: each test gets a new one.
        ReflectionHelpers.setStaticField(FirebaseRemoteConfig.class, "instance", null);
    }

    /** Points the remote config source at a file holding this JSON object. */
    void remoteConfig(String json) throws IOException {
        File file = folder.newFile();
        Files.writeString(file.toPath(), json);
        // The source is given as the file's URI, a file: URL.
        System.setProperty(FirebaseRemoteConfig.SOURCE_PROPERTY, file.toURI().toString());
    }

    /** Builds MainActivity through create, start and resume. */
    void build(boolean online) {
        // The network is set before create, so MainActivity sees it from its first check.
        LocalNetwork.set(online, online);
        controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        activity = controller.get();
        webView = activity.findViewById(R.id.webview);
        // Drops the activities started during creation, so later checks see only what a test
        // causes.
        shadowOf(activity).clearNextStartedActivities();
    }

    /** Builds MainActivity; online, waits until the start URL is loaded (the clock may move on meanwhile). */
    void start(boolean online) {
        build(online);
        // An offline start returns without waiting, since no URL would load.
        if (online) LocalNetwork.settle(() -> shadowOf(webView).getLastLoadedUrl() != null);
    }

    View view(int id) {
        return activity.findViewById(id);
    }

    boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    String lastUrl() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    WebViewClient client() {
        return shadowOf(webView).getWebViewClient();
    }

    WebChromeClient chrome() {
        return shadowOf(webView).getWebChromeClient();
    }

    static WebResourceRequest request(String url, boolean mainFrame) {
        // Only getUrl and the boolean getters get a usable answer; every other method, toString
        // and hashCode included, returns the mainFrame flag.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : (Object) mainFrame);
    }

    /** A link tapped in the page. */
    void tap(String url) {
        // Calls the client the way WebView does for a tapped link; idle(0) then runs whatever that
        // posted to the main looper.
        client().shouldOverrideUrlLoading(webView, request(url, true));
        idle(0);
    }

    /** The page at this URL finished loading; the dots' 400 ms stop has run. */
    void finished(String url) {
        client().onPageFinished(webView, url);
        idle(400);
    }

    void open(String url) {
        // Pairs a load with its finish event, so the app sees a complete page at that URL.
        webView.loadUrl(url);
        finished(url);
    }

    static void idle(long ms) {
        // idleFor runs every main-looper task due within the span and moves the clock by the span;
        // idle(0) runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void back() {
        // Goes through the dispatcher, so the activity's registered back callbacks handle the
        // press.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(0);
    }

    void network(boolean lost) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every registered network callback hears the same event, with the current active network
        // as its argument.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            if (lost) callback.onLost(cm.getActiveNetwork());
            else callback.onAvailable(cm.getActiveNetwork());
        }
        idle(0);
    }

    /** Waits until no connection check is in flight and the auto-connect loop waits for its next round. */
    void awaitLoopWaiting() {
        // These private fields are read by name through reflection; renaming any of them breaks
        // this helper at run time.
        Object manager = ReflectionHelpers.getField(activity, "noInternetManager");
        Handler handler = ReflectionHelpers.getField(manager, "mainHandler");
        // The assert fails the test if settle gives up before both conditions hold.
        assertTrue(LocalNetwork.settle(() -> !(boolean) ReflectionHelpers.getField(manager, "isCheckingInternet")
                && handler.hasCallbacks(ReflectionHelpers.getField(manager, "autoConnectLoopRunnable"))));
    }

    static long logs(String prefix) {
        // Counts every AdManager log line that begins with the prefix; the count covers the whole
        // test, not just the time since the last call.
        return ShadowLog.getLogsForTag("AdManager").stream().filter(item -> item.msg.startsWith(prefix)).count();
    }

    static long shows(String adUnit) {
        return logs("Ad Show Start: " + adUnit);
    }
}
