/*
 * Robolectric tests that drive MainActivity through AppTestBase's helpers. A test starts the
 * activity online or offline, calls the WebViewClient and WebChromeClient callbacks directly,
 * advances the main looper by set amounts and reads private fields by reflection. LocalNetwork
 * decides what the connectivity check sees, so each test switches network and host reachability
 * between steps. It then either idles for a fixed time or settles until a view or URL appears. The
 * tests cover the offline overlay and its reconnect loop, retry and swipe, page progress and
 * timeout, link routing, fullscreen video, back handling and reload on resume.
 */
package com.fenvavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Issue 6: the app's own jobs, from MainActivity as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    @Test
    public void offlineStartShowsOverlayUntilTheLoopReachesTheHost() {
        // Starting offline shows the overlay, pauses the WebView and loads no URL.
        start(false);
        assertTrue(shown(R.id.layoutNoInternet));
        assertFalse(shown(R.id.webview));
        assertTrue(shadowOf(webView).wasOnPauseCalled());
        assertNull(lastUrl());

        // The host is made reachable only once the loop is waiting between rounds, so the next
        // round is the first to see it.
        awaitLoopWaiting();
        LocalNetwork.set(true, true);
        // Splitting 3000 ms into 2900 and 100 pins the loop's delay: there is no URL after 2900
        // ms, and the round fires once the full 3000 ms have passed; settle then waits for its
        // ping and the load.
        idle(2900);
        assertNull(lastUrl());
        idle(100);
        assertTrue(LocalNetwork.settle(() -> lastUrl() != null));
        assertEquals(DEFAULT_URL, lastUrl());
        // The overlay leaves only when the page reports finished, not when the load starts.
        finished(DEFAULT_URL);
        assertFalse(shown(R.id.layoutNoInternet));
        assertTrue(shown(R.id.webview));
    }

    @Test
    public void aPingThatFailsAfterDestroyEndsTheLoop() {
        start(false);
        awaitLoopWaiting();
        // a round's ping is out when the activity goes; it fails after destroy
        idle(3000);
        controller.pause().stop().destroy();
        // One more full loop period follows; if the failed ping had rescheduled the loop, its
        // runnable would be queued on the handler by now.
        awaitLoopWaiting();
        idle(3000);
        // The private fields noInternetManager, mainHandler and autoConnectLoopRunnable are
        // reached by name, so renaming any of them in the app breaks this test without a compile
        // error.
        Object manager = ReflectionHelpers.getField(activity, "noInternetManager");
        Handler handler = ReflectionHelpers.getField(manager, "mainHandler");
        assertFalse(handler.hasCallbacks(ReflectionHelpers.getField(manager, "autoConnectLoopRunnable")));
    }

    @Test
    public void retryChecksAtOnce() {
        start(true);
        finished(DEFAULT_URL);
        LocalNetwork.set(true, false);
        network(true);
        awaitLoopWaiting();

        // Retrying while the host is still down keeps the overlay.
        view(R.id.btnRetry).performClick();
        awaitLoopWaiting();
        assertTrue(shown(R.id.layoutNoInternet));
        assertFalse(shown(R.id.webview));

        LocalNetwork.set(true, true);
        // Retry pings at once instead of waiting out the loop's 3000 ms, so settle needs to wait
        // only for that one ping.
        view(R.id.btnRetry).performClick();
        assertTrue(LocalNetwork.settle(() -> shown(R.id.webview)));
        // The overlay is checked only after 400 more ms, because its hiding trails the WebView
        // being shown.
        idle(400);
        assertFalse(shown(R.id.layoutNoInternet));
    }

    @Test
    public void lostConnectionShowsOverlayAndAvailableStartsTheLoop() {
        start(true);
        finished(DEFAULT_URL);
        LocalNetwork.set(false, false);
        network(true);
        // The overlay appears at once, before any ping has answered.
        assertTrue(shown(R.id.layoutNoInternet));
        assertFalse(shown(R.id.webview));
        awaitLoopWaiting();

        LocalNetwork.set(true, true);
        network(false);
        assertTrue(LocalNetwork.settle(() -> shown(R.id.webview)));
        idle(400);
        assertFalse(shown(R.id.layoutNoInternet));
    }

    @Test
    public void pageLoadShowsProgressAndDots() {
        start(true);
        ProgressBar bar = (ProgressBar) view(R.id.webProgressBar);
        // The client callbacks are called directly; no page actually loads.
        client().onPageStarted(webView, DEFAULT_URL, null);
        assertTrue(shown(R.id.webProgressBar));
        assertTrue(shown(R.id.loadingDots));
        // The value 60 from onProgressChanged goes straight to the progress bar.
        chrome().onProgressChanged(webView, 60);
        assertEquals(60, bar.getProgress());

        finished(DEFAULT_URL);
        assertFalse(shown(R.id.webProgressBar));
        assertFalse(shown(R.id.loadingDots));
    }

    @Test
    public void slowLoadIsStoppedAfterTenSeconds() {
        start(true);
        LocalNetwork.set(true, false);
        client().onPageStarted(webView, DEFAULT_URL, null);
        // With the host down, the overlay appears exactly 10000 ms after onPageStarted: it is
        // absent at 9900 ms and present at 10000 ms.
        idle(9900);
        assertFalse(shown(R.id.layoutNoInternet));
        idle(100);
        assertTrue(shown(R.id.layoutNoInternet));
        assertFalse(shown(R.id.webview));
    }

    @Test
    public void mainFrameErrorShowsOverlayAndReloadsOnRecovery() {
        start(true);
        finished(DEFAULT_URL);
        // An error on a subresource (false, not the main frame) leaves the page shown.
        client().onReceivedError(webView, request(DEFAULT_URL + "/ad.js", false), null);
        assertFalse(shown(R.id.layoutNoInternet));

        client().onReceivedError(webView, request(DEFAULT_URL, true), null);
        assertTrue(shown(R.id.layoutNoInternet));
        // The recovery ping gets 200 from LocalNetwork's server, and the app reloads exactly once.
        assertTrue(LocalNetwork.settle(() -> shadowOf(webView).getReloadInvocations() == 1));
    }

    @Test
    public void swipeReloadsRechecksAfterAnErrorAndShowsOverlayOffline() {
        start(true);
        finished(DEFAULT_URL);
        // The listener is read from SwipeRefreshLayout's private mListener field, so this depends
        // on that library's field name.
        SwipeRefreshLayout.OnRefreshListener swipe = ReflectionHelpers.getField(view(R.id.swipeRefresh), "mListener");
        swipe.onRefresh();
        // While online, a swipe just reloads.
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        LocalNetwork.set(true, false);
        client().onReceivedError(webView, request(DEFAULT_URL, true), null);
        awaitLoopWaiting();
        LocalNetwork.set(true, true);
        // After a main-frame error, a swipe checks the host again, and the WebView comes back once
        // the host answers.
        swipe.onRefresh();
        assertTrue(LocalNetwork.settle(() -> shown(R.id.webview)));
        idle(400);
        assertFalse(shown(R.id.layoutNoInternet));

        LocalNetwork.set(false, false);
        swipe.onRefresh();
        assertTrue(shown(R.id.layoutNoInternet));
        // The reload count stays at 1 from the first swipe on, so neither the recheck after the
        // error nor the offline swipe calls reload.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void linksStayOnSiteOpenListedHostsOutsideAndKeepOthersOut() {
        start(true);
        // A link on the site loads inside the WebView with a no-cache header.
        tap(DEFAULT_URL + "/series/1");
        assertEquals(DEFAULT_URL + "/series/1", lastUrl());
        assertEquals("no-cache", shadowOf(webView).getLastAdditionalHttpHeaders().get("Cache-Control"));

        // A host on the app's external list leaves the app as an ACTION_VIEW intent.
        tap("https://vidmoly.example/e/1");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://vidmoly.example/e/1"), intent.getData());

        // Any other host is neither opened outside nor loaded, and the WebView keeps the last URL.
        tap("https://other.example/page");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(DEFAULT_URL + "/series/1", lastUrl());
    }

    @Test
    public void linkMatchingKeepsRemoteAndDefaultSiteAndMatchesFragmentsAnywhere() throws Exception {
        // With a remote web_url, both that site and the built-in default count as the app's own.
        remoteConfig("{\"web_url\": \"https://site.example\"}");
        start(true);
        tap("https://site.example/a");
        assertEquals("https://site.example/a", lastUrl());
        tap(DEFAULT_URL + "/b");
        assertEquals(DEFAULT_URL + "/b", lastUrl());
        // The listed host appears only in the query string, yet the link still opens outside, so
        // the match runs over the whole URL text and not just the host.
        tap("https://cdn.example/go?to=mega.nz/file");
        assertEquals("https://cdn.example/go?to=mega.nz/file", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void fullscreenVideoFillsLandscapeAndClosesBackToWebViewOrOverlay() {
        start(true);
        finished(DEFAULT_URL);
        View video = new View(activity);
        boolean[] hidden = {false};
        // The lambda records whether the app calls the hide callback.
        chrome().onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertSame(activity.getWindow().getDecorView(), video.getParent());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertFalse(shown(R.id.webview));
        // Builds a landscape configuration by swapping width and height; getting back the same
        // activity instance shows the change is handled without a restart.
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        landscape.screenWidthDp = landscape.screenHeightDp;
        landscape.screenHeightDp = activity.getResources().getConfiguration().screenWidthDp;
        assertSame(activity, controller.configurationChange(landscape).get());
        assertSame(activity.getWindow().getDecorView(), video.getParent());

        // Back while the video is up closes it, returns to portrait, detaches the view and calls
        // the callback.
        back();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertNull(video.getParent());
        assertTrue(hidden[0]);
        assertTrue(shown(R.id.webview));

        chrome().onShowCustomView(video, () -> { });
        LocalNetwork.set(false, false);
        // Closing the video while offline shows the overlay instead of the WebView.
        chrome().onHideCustomView();
        assertTrue(shown(R.id.layoutNoInternet));
        assertFalse(shown(R.id.webview));
    }

    @Test
    public void backGoesBackInHistoryThenExitsOnASecondPress() {
        start(true);
        finished(DEFAULT_URL);
        shadowOf(webView).setCanGoBack(true);
        back();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        // Going back also switches the cache mode to LOAD_NO_CACHE.
        assertEquals(WebSettings.LOAD_NO_CACHE, webView.getSettings().getCacheMode());

        shadowOf(webView).setCanGoBack(false);
        // With no history left, the first back only shows a toast and the second one finishes the
        // activity.
        back();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnTheOfflineOverlayExitsOnASecondPress() {
        start(false);
        shadowOf(webView).setCanGoBack(true);
        // History is ignored while the overlay is up: there is no goBack call even though
        // canGoBack is true.
        back();
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(webView).getGoBackInvocations());
    }

    @Test
    public void resumeReloadsAfterLongAbsenceExceptOnPlaybackAndRechecksOnOverlay() {
        start(true);
        finished(DEFAULT_URL);
        assertFalse(webView.getKeepScreenOn());
        // Sixteen minutes away reloads and fourteen does not, so the limit lies between them; the
        // count stays at 1.
        awayFor(16);
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        awayFor(14);
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        // An episode page counts as playback: the screen is kept on and there is no reload even
        // after 16 minutes.
        open(DEFAULT_URL + "/episode/3");
        assertTrue(webView.getKeepScreenOn());
        awayFor(16);
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        LocalNetwork.set(true, false);
        network(true);
        awaitLoopWaiting();
        controller.pause();
        LocalNetwork.set(true, true);
        // Resuming while the overlay is up checks the host again, and the host, now reachable,
        // brings the WebView back.
        controller.resume();
        assertTrue(LocalNetwork.settle(() -> shown(R.id.webview)));
    }

    /** Pauses the activity, as if it had been away this many minutes, and resumes it. */
    private void awayFor(int minutes) {
        // lastPauseTime is set after pause so that it overrides any value pause wrote; 16 minutes
        // gives now minus 960000 ms.
        controller.pause();
        ReflectionHelpers.setField(activity, "lastPauseTime", System.currentTimeMillis() - minutes * 60_000L);
        controller.resume();
    }
}
