/*
 * Robolectric tests that drive MainActivity and read AdManager's log lines to count ad loads,
 * shows and failures. UnityAds is reset before each test, and failNext arms a failure of the next
 * init, load or show. Time moves only when a test idles the main looper, so each wait is exact to
 * the millisecond. The watch-time tests open a URL whose page has finished and then idle, checking
 * the count two seconds before and one second after each due time.
 */
package com.fenvavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Issue 3: the ads, as MainActivity and its WebView join AdManager. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest extends AppTestBase {

    private static final long MIN = 60_000L;

    @Before
    public void logFakeClockTime() {
        // Log lines are stamped with the looper's uptime, so idleFromLog can parse when each line
        // was written.
        ShadowLog.setTimeSupplier(() -> String.valueOf(SystemClock.uptimeMillis()));
    }

    @Test
    public void startLoadsBothUnitsAndShowsTheHomeAdOnceInFourHours() {
        start(true);
        assertTrue(UnityAds.isInitialized());
        assertEquals(1, logs("Ad Loaded: " + INTERSTITIAL));
        // The first start shows the rewarded ad once at home and records the time in
        // lastHomeAdTime.
        assertEquals(1, shows(REWARDED));
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("AdPrefs", Context.MODE_PRIVATE);
        assertTrue(prefs.getLong("lastHomeAdTime", 0) > 0);

        // A second start inside the four-hour window shows nothing more.
        start(true);
        assertEquals(1, shows(REWARDED));

        // Backdating the record by 240 minutes makes the third start find four hours gone, so the
        // home ad shows a second time.
        prefs.edit().putLong("lastHomeAdTime", System.currentTimeMillis() - 240 * MIN).commit();
        start(true);
        assertEquals(2, shows(REWARDED));
    }

    @Test
    public void episodeAndWatchLinksShowRewardedAndEveryThirdTheInterstitialThenLoad() {
        start(true);
        String[] links = {DEFAULT_URL + "/episode/1", DEFAULT_URL + "/watch/2", DEFAULT_URL + "/episode/3"};
        // Each tap must end with the tapped link loaded, whether or not an ad showed first.
        for (String link : links) {
            tap(link);
            assertEquals(link, lastUrl());
        }
        assertEquals(3, shows(REWARDED));
        // There are three rewarded shows, one per link, and the third link also brings the single
        // interstitial.
        assertEquals(1, shows(INTERSTITIAL));
    }

    @Test
    public void withNoAdLoadedTheTappedPageLoadsAfterFiveSeconds() {
        // Loads are made to fail, once for start and again before the tap, so no rewarded ad is
        // ready when the link is tapped.
        UnityAds.failNext(false, true, false);
        start(true);
        UnityAds.failNext(false, true, false);
        tap(DEFAULT_URL + "/episode/1");
        // At 4900 ms the page has not moved on; 100 ms later the five-second fallback loads the
        // link.
        idle(4900);
        assertEquals(DEFAULT_URL, lastUrl());
        idle(100);
        assertEquals(DEFAULT_URL + "/episode/1", lastUrl());
        assertEquals(0, shows(REWARDED));
    }

    @Test
    public void episodeGetsOneInterstitialAtTwelveMinutesWithPausedTimeLeftOut() {
        start(true);
        open(DEFAULT_URL + "/episode/1");
        // Six minutes are watched, then sixty paused and not counted, then six minutes less two
        // seconds: 11:58 of watch time, so no interstitial yet. Three seconds later, at 12:01,
        // there is exactly one, and none in the hour after.
        idle(6 * MIN);
        controller.pause();
        idle(60 * MIN);
        controller.resume();
        idle(6 * MIN - 2000);
        assertEquals(0, shows(INTERSTITIAL));
        idle(3000);
        assertEquals(1, shows(INTERSTITIAL));
        idle(60 * MIN);
        assertEquals(1, shows(INTERSTITIAL));
    }

    @Test
    public void movieGetsInterstitialsAtTwentyFiveSixtyAndHundredFiveMinutes() {
        start(true);
        open(DEFAULT_URL + "/watch/7");
        long watched = 0;
        long[] targets = {25 * MIN, 60 * MIN, 105 * MIN};
        for (int i = 0; i < targets.length; i++) {
            // Each round idles to two seconds before the target, then three seconds on, ending one
            // second past it, so watched becomes target + 1000. The waits are 25 min - 2 s from
            // zero, then 35 min - 3 s, then 45 min - 3 s.
            idle(targets[i] - 2000 - watched);
            assertEquals(i, shows(INTERSTITIAL));
            idle(3000);
            assertEquals(i + 1, shows(INTERSTITIAL));
            watched = targets[i] + 1000;
        }
    }

    @Test
    public void watchTimeIsCountedPerUrl() {
        start(true);
        // Episode 1 keeps its 7 minutes while episode 2 plays, so 5 more minutes bring it to 12:
        // no show at 11:58, one show at 12:01.
        open(DEFAULT_URL + "/episode/1");
        idle(7 * MIN);
        open(DEFAULT_URL + "/episode/2");
        idle(7 * MIN);
        open(DEFAULT_URL + "/episode/1");
        idle(5 * MIN - 2000);
        assertEquals(0, shows(INTERSTITIAL));
        idle(3000);
        assertEquals(1, shows(INTERSTITIAL));
    }

    @Test
    public void failedInitIsRetriedAfterTenSeconds() {
        UnityAds.failNext(true, false, false);
        build(true);
        // Waits 9.9 s from the logged failure, and UnityAds is still not initialised; the next 100
        // ms reach the ten-second retry, which succeeds and loads the interstitial.
        idleFromLog("Init Failed", 9900);
        assertFalse(UnityAds.isInitialized());
        idle(100);
        assertTrue(UnityAds.isInitialized());
        assertEquals(1, logs("Ad Loaded: " + INTERSTITIAL));
    }

    @Test
    public void failedLoadIsRetriedAfterFifteenThirtyFortyFiveSecondsThenNoMore() {
        UnityAds.failNext(false, true, false);
        build(true);
        // Each retry gap is 15 s longer than the last. A new failure is armed before each retry,
        // so four failures are logged in all, and no further retry comes in the next ten minutes.
        long[] waits = {15_000, 30_000, 45_000};
        for (int i = 0; i < waits.length; i++) {
            idleFromLog("Ad Load Failed", waits[i] - 100);
            assertEquals(i + 1, logs("Ad Load Failed: " + REWARDED));
            UnityAds.failNext(false, true, false);
            idle(100);
            assertEquals(i + 2, logs("Ad Load Failed: " + REWARDED));
        }
        idle(10 * MIN);
        assertEquals(4, logs("Ad Load Failed: " + REWARDED));
        assertEquals(0, logs("Ad Loaded: " + REWARDED));
    }

    @Test
    public void failedShowReloadsTheUnitAndStillLoadsThePage() {
        start(true);
        long loads = logs("Ad Loaded: " + REWARDED);
        // Only the show fails; the unit is loaded again and the tapped page still opens.
        UnityAds.failNext(false, false, true);
        tap(DEFAULT_URL + "/episode/1");
        assertEquals(1, logs("Ad Show Failed: " + REWARDED));
        assertEquals(loads + 1, logs("Ad Loaded: " + REWARDED));
        assertEquals(DEFAULT_URL + "/episode/1", lastUrl());
    }

    /**
     * Moves the clock to this many ms after AdManager's last line starting so: start-up frames move
     * the clock on past the moment a failure is logged.
     */
    private static void idleFromLog(String prefix, long ms) {
        // settle first waits until a matching line exists; the newest matching stamp is then used,
        // so with several retries logged the wait counts from the last one.
        LocalNetwork.settle(() -> logs(prefix) > 0);
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("AdManager");
        // Each item's time string is the uptime set by logFakeClockTime, parsed back to
        // milliseconds.
        long at = items.stream().filter(item -> item.msg.startsWith(prefix)).mapToLong(item -> Long.parseLong(item.timeString)).max().getAsLong();
        // Subtracting the current uptime leaves only the time that remains. A failure logged at
        // 1200 with ms 9900 and the clock at 3000 idles 8100 ms.
        idle(at + ms - SystemClock.uptimeMillis());
    }
}
