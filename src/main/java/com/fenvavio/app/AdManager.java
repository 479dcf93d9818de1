/*
 * Drives Unity Ads for one rewarded and one interstitial unit. Loads start after initialization,
 * failed loads are retried with growing delays, and showAd runs the caller's callback whether the
 * ad completes, fails, or is not ready. The "or skip" methods park a callback until a load serves
 * it or a 5 s timeout runs it instead. A per-URL watch-time timer schedules interstitials, once at
 * 12 minutes for episodes and at widening intervals for movies, keeping progress in an in-memory
 * map so pause, resume and revisits continue it. The first rewarded load may also show a home ad,
 * at most once per four hours across launches.
 */
package com.fenvavio.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.util.HashMap;

public class AdManager implements IUnityAdsInitializationListener {

    // --- কনস্টান্টস ---
    private static final String TAG = "AdManager";
    private static final String PREFS_NAME = "AdPrefs";
    private static final String KEY_LAST_HOME_AD = "lastHomeAdTime";
    /**
     * Four hours, that is 14,400,000 ms, between home ads.
     */
    private static final long COOLDOWN_MS = 4 * 60 * 60 * 1000;
    /**
     * Multiplied by the retry count, so retries wait 15 s, 30 s, then 45 s.
     */
    private static final long RETRY_DELAY_MS = 15000;
    private static final int MAX_RETRY_COUNT = 3;

    // --- Unity Ads IDs ---
    private final String unityGameID = "YOUR_UNITY_GAME_ID";
    private final String rewardedId = "Rewardeds_Android";
    private final String interstitialId = "Animeder_interstitial";

    // --- Activity ---
    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // --- Ad State ---
    private boolean isInterstitialLoaded = false;
    private boolean isRewardedLoaded = false;
    /**
     * Set when an interstitial is wanted but not loaded; the next successful interstitial load
     * shows it with pendingInterstitialCallback.
     */
    private boolean pendingInterstitialShow = false;
    private Runnable pendingInterstitialCallback = null;
    private Runnable pendingRewardedCallback = null;
    /**
     * Kept so a successful rewarded load can cancel it and the callback does not run twice.
     */
    private Runnable pendingRewardedTimeoutRunnable = null;

    /**
     * Only the first rewarded load that finds no waiting request is considered for the home ad.
     */
    private boolean isFirstAdShown = false;

    // --- Timer ---
    private long timerRemainingMs = 0;
    private long timerStartedAt = 0;
    private long timerTotalMs = 0;
    private Runnable timerCallback = null;
    private boolean isTimerRunning = false;
    /**
     * URL to total milliseconds watched, rewritten on each tick; it lives only as long as this
     * object.
     */
    private final HashMap<String, Long> episodeTimersMap = new HashMap<>();
    private String currentEpisodeUrl = null;
    private CountDownTimer countDownTimer;

    // --- Retry ---
    private int rewardedRetryCount = 0;
    private int interstitialRetryCount = 0;

    // --- Constructor ---
    public AdManager(Activity activity) {
        this.activity = activity;
    }

    // --- Init ---
    public void initializeAds() {
        if (!UnityAds.isInitialized()) {
            // The third argument is test mode, off here; this object receives the completion or
            // failure.
            UnityAds.initialize(activity.getApplicationContext(), unityGameID, false, this);
        } else {
            loadAllAds();
        }
    }

    @Override
    public void onInitializationComplete() {
        Log.d(TAG, "Unity Ads initialized successfully");
        rewardedRetryCount = 0;
        interstitialRetryCount = 0;
        loadAllAds();
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        Log.e(TAG, "Init Failed: " + message);
        // Each failed initialization schedules another attempt 10 s later, with no cap on
        // attempts.
        mainHandler.postDelayed(() -> {
            if (!UnityAds.isInitialized()) {
                UnityAds.initialize(activity.getApplicationContext(), unityGameID, false, this);
            }
        }, 10000);
    }

    private void loadAllAds() {
        loadSpecificAd(rewardedId);
        loadSpecificAd(interstitialId);
    }

    // --- Load Ad ---
    public void loadSpecificAd(String adUnit) {
        UnityAds.load(adUnit, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String pId) {
                Log.d(TAG, "Ad Loaded: " + pId);

                // A waiting interstitial request is served as soon as its unit loads.
                if (pId.equals(interstitialId)) {
                    isInterstitialLoaded = true;
                    interstitialRetryCount = 0;
                    if (pendingInterstitialShow) {
                        pendingInterstitialShow = false;
                        Runnable cb = pendingInterstitialCallback;
                        pendingInterstitialCallback = null;
                        showAd(interstitialId, cb);
                    }
                }

                if (pId.equals(rewardedId)) {
                    isRewardedLoaded = true;
                    rewardedRetryCount = 0;
                    // A waiting rewarded request wins over the home ad; its timeout is cancelled
                    // first.
                    if (pendingRewardedCallback != null) {
                        if (pendingRewardedTimeoutRunnable != null) {
                            mainHandler.removeCallbacks(pendingRewardedTimeoutRunnable);
                            pendingRewardedTimeoutRunnable = null;
                        }
                        Runnable cb = pendingRewardedCallback;
                        pendingRewardedCallback = null;
                        showAd(rewardedId, cb);
                    } else if (!isFirstAdShown) {
                        isFirstAdShown = true;
                        if (canShowHomeAd()) {
                            showAd(rewardedId, () -> saveHomeAdTime());
                        }
                    }
                }
            }

            @Override
            public void onUnityAdsFailedToLoad(String pId, UnityAds.UnityAdsLoadError error, String msg) {
                Log.e(TAG, "Ad Load Failed: " + pId + " | " + msg);

                if (pId.equals(interstitialId)) { isInterstitialLoaded = false; interstitialRetryCount++; }
                if (pId.equals(rewardedId)) { isRewardedLoaded = false; rewardedRetryCount++; }

                // Example: the rewarded unit fails four times in a row. Counts 1, 2 and 3 retry
                // after 15, 30 and 45 s; count 4 exceeds 3, so no further retry is scheduled until
                // a success or initialization resets the count.
                int retryCount = pId.equals(rewardedId) ? rewardedRetryCount : interstitialRetryCount;
                if (retryCount <= MAX_RETRY_COUNT) {
                    mainHandler.postDelayed(() -> {
                        if (UnityAds.isInitialized()) loadSpecificAd(pId);
                    }, retryCount * RETRY_DELAY_MS);
                } else if (pId.equals(interstitialId) && pendingInterstitialShow) {
                    // No load is left to serve the pending request, so its callback runs now.
                    pendingInterstitialShow = false;
                    Runnable cb = pendingInterstitialCallback;
                    pendingInterstitialCallback = null;
                    if (cb != null) cb.run();
                }
            }
        });
    }

    // --- Cooldown ---
    private boolean canShowHomeAd() {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to 0 when nothing is saved, so the first check ever passes.
        long lastTime = prefs.getLong(KEY_LAST_HOME_AD, 0);
        return (System.currentTimeMillis() - lastTime) >= COOLDOWN_MS;
    }

    private void saveHomeAdTime() {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putLong(KEY_LAST_HOME_AD, System.currentTimeMillis()).apply();
    }

    // --- Show Ad ---
    public void showAd(String adUnit, Runnable callback) {
        if (UnityAds.isInitialized()) {
            // Any unit other than these two counts as not loaded.
            boolean isLoaded = adUnit.equals(interstitialId) ? isInterstitialLoaded :
                    adUnit.equals(rewardedId) ? isRewardedLoaded : false;
            // The caller continues at once instead of waiting, and a load is started for the next
            // request.
            if (!isLoaded) {
                Log.d(TAG, "Ad not loaded yet: " + adUnit + ", running callback directly");
                if (callback != null) callback.run();
                loadSpecificAd(adUnit);
                return;
            }

            UnityAds.show(activity, adUnit, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String pId, UnityAds.UnityAdsShowError error, String msg) {
                    Log.e(TAG, "Ad Show Failed: " + pId + " | " + msg);
                    // Both failure and completion mark the unit used, reload it, then run the
                    // callback; show start and click do not run it.
                    if (pId.equals(interstitialId)) isInterstitialLoaded = false;
                    if (pId.equals(rewardedId)) isRewardedLoaded = false;
                    loadSpecificAd(pId);
                    if (callback != null) callback.run();
                }
                @Override
                public void onUnityAdsShowStart(String pId) {
                    Log.d(TAG, "Ad Show Start: " + pId);
                }
                @Override
                public void onUnityAdsShowClick(String pId) {}
                @Override
                public void onUnityAdsShowComplete(String pId, UnityAds.UnityAdsShowCompletionState state) {
                    Log.d(TAG, "Ad Show Complete: " + pId);
                    if (pId.equals(interstitialId)) isInterstitialLoaded = false;
                    if (pId.equals(rewardedId)) isRewardedLoaded = false;
                    loadSpecificAd(pId);
                    if (callback != null) callback.run();
                }
            });
        } else {
            // Without initialization the callback runs straight away and no load is attempted.
            if (callback != null) callback.run();
        }
    }

    // --- Show Rewarded or Skip ---
    public void showRewardedOrSkip(Runnable callback) {
        if (isRewardedLoaded) {
            showAd(rewardedId, callback);
        } else {
            Log.d(TAG, "Rewarded not loaded, waiting 5s...");
            // A request made while another waits runs after it, and the 5 s wait starts again.
            Runnable earlier = pendingRewardedCallback;
            pendingRewardedCallback = earlier == null ? callback : () -> { earlier.run(); callback.run(); };
            loadSpecificAd(rewardedId);
            // Only the newest timeout stays posted, so waiting callbacks run together 5 s after
            // the last request.
            if (pendingRewardedTimeoutRunnable != null) mainHandler.removeCallbacks(pendingRewardedTimeoutRunnable);
            // If the ad loads after this fires, the load finds no waiting callback and falls to
            // the home-ad check.
            pendingRewardedTimeoutRunnable = () -> {
                if (pendingRewardedCallback != null) {
                    Log.d(TAG, "Rewarded timeout — skipping ad, loading page");
                    Runnable cb = pendingRewardedCallback;
                    pendingRewardedCallback = null;
                    cb.run();
                }
            };
            mainHandler.postDelayed(pendingRewardedTimeoutRunnable, 5000);
        }
    }

    // --- Show Interstitial or Skip ---
    public void showInterstitialOrSkip(Runnable callback) {
        if (isInterstitialLoaded) {
            showAd(interstitialId, callback);
        } else {
            Log.d(TAG, "Interstitial not loaded, waiting 5s...");
            // With a null callback the timeout below never fires its path, so the request waits
            // for a load or for retries to run out.
            pendingInterstitialShow = true;
            pendingInterstitialCallback = callback;
            loadSpecificAd(interstitialId);
            // The timeout serves only this request, not a later one that took its place.
            mainHandler.postDelayed(() -> {
                if (pendingInterstitialShow && callback != null && pendingInterstitialCallback == callback) {
                    Log.d(TAG, "Interstitial timeout — skipping ad, loading page");
                    Runnable cb = pendingInterstitialCallback;
                    pendingInterstitialShow = false;
                    pendingInterstitialCallback = null;
                    cb.run();
                }
            }, 5000);
        }
    }

    // --- Post Load Timer ---
    public void startPostLoadTimer(long delayMs, Runnable onAdComplete) {
        startPostLoadTimer(currentEpisodeUrl != null ? currentEpisodeUrl : "default", onAdComplete);
    }

    public void startPostLoadTimer(String url, Runnable onAdComplete) {
        // Stopping first keeps one countdown and one waiting interstitial at most.
        stopPostLoadTimer();
        pendingInterstitialShow = false;
        pendingInterstitialCallback = null;

        // A null URL leaves everything stopped and the current URL unchanged.
        if (url == null) return;
        this.currentEpisodeUrl = url;

        long savedTimeMs = 0;
        if (episodeTimersMap.containsKey(url)) savedTimeMs = episodeTimersMap.get(url);

        // A URL containing "/watch/" is treated as a movie; any other as an episode.
        boolean isMovie = url.contains("/watch/");
        long delay;

        if (isMovie) {
            long nextTarget = 25 * 60 * 1000;
            long interval = 25 * 60 * 1000;
            long intervalIncrease = 10 * 60 * 1000;
            // Targets fall at 25, 60, 105 and 160 minutes, as each interval grows by 10. Example:
            // 70 minutes saved passes 25 and 60, stops at 105, giving a 35-minute delay.
            while (savedTimeMs >= nextTarget) { interval += intervalIncrease; nextTarget += interval; }
            delay = nextTarget - savedTimeMs;
            Log.d(TAG, "Movie [" + url + "] total watched: " + (savedTimeMs / 1000) + "s, next ad in: " + (delay / 1000) + "s");
        } else {
            long targetMs = 12 * 60 * 1000;
            // An episode gets one ad: once 12 minutes are stored, no timer starts for that URL
            // again. Example: 5 minutes saved gives a 7-minute delay.
            if (savedTimeMs >= targetMs) {
                Log.d(TAG, "Episode [" + url + "] ad already shown, skipping timer");
                return;
            }
            delay = targetMs - savedTimeMs;
            Log.d(TAG, "Episode [" + url + "] total watched: " + (savedTimeMs / 1000) + "s, next ad in: " + (delay / 1000) + "s");
        }

        // Loaded early so the interstitial is likely ready when the countdown ends.
        if (!isInterstitialLoaded) loadSpecificAd(interstitialId);

        timerTotalMs = delay;
        timerRemainingMs = delay;
        timerStartedAt = System.currentTimeMillis();
        timerCallback = onAdComplete;
        isTimerRunning = true;

        // Copied because savedTimeMs is reassigned above, so the anonymous class below cannot
        // capture it.
        long initialSavedTime = savedTimeMs;

        // Ticks once per second; each tick saves the progress.
        countDownTimer = new CountDownTimer(delay, 1000) {
            @Override
            public void onTick(long remaining) {
                timerRemainingMs = remaining;
                long elapsedThisSession = delay - remaining;
                long totalWatched = initialSavedTime + elapsedThisSession;
                // startPostLoadTimer stops the old countdown before setting the URL, so this key
                // is the URL this countdown was started for.
                if (currentEpisodeUrl != null) episodeTimersMap.put(currentEpisodeUrl, totalWatched);
            }

            @Override
            public void onFinish() {
                isTimerRunning = false;
                timerRemainingMs = 0;
                // Stores exactly the target, so the next movie start passes it. Example: 25
                // minutes stored gives a 35-minute delay to the 60-minute target.
                long totalWatched = initialSavedTime + delay;
                if (currentEpisodeUrl != null) episodeTimersMap.put(currentEpisodeUrl, totalWatched);

                Runnable adCompleteWrapper = () -> {
                    if (onAdComplete != null) onAdComplete.run();
                    // A movie chains another countdown after its ad; an episode stops here.
                    if (isMovie && currentEpisodeUrl != null) {
                        startPostLoadTimer(currentEpisodeUrl, onAdComplete);
                    }
                };

                if (isInterstitialLoaded) {
                    showAd(interstitialId, adCompleteWrapper);
                } else {
                    // No timeout applies here: the wrapper waits until a later interstitial load
                    // serves the pending request, or the last failed retry runs it.
                    pendingInterstitialShow = true;
                    pendingInterstitialCallback = adCompleteWrapper;
                    loadSpecificAd(interstitialId);
                    Log.d(TAG, "Interstitial not loaded at timer end, set pending");
                }
            }
        }.start();
    }

    // --- Stop Timer ---
    public void stopPostLoadTimer() {
        // Clears the countdown and waiting ad but keeps the map and current URL, so a later start
        // or resume continues the same URL.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        isTimerRunning = false;
        pendingInterstitialShow = false;
        pendingInterstitialCallback = null;
    }

    public void pausePostLoadTimer() {
        // The waiting ad and stored time are kept; progress since the last tick, under one second,
        // is not stored.
        if (countDownTimer != null && isTimerRunning) {
            countDownTimer.cancel();
            countDownTimer = null;
            isTimerRunning = false;
            Log.d(TAG, "Timer paused");
        }
    }

    /**
     * Resuming goes through startPostLoadTimer, which recomputes the delay from stored watch time
     * rather than timerRemainingMs.
     */
    public void resumePostLoadTimer() {
        if (!isTimerRunning && currentEpisodeUrl != null) {
            long savedTimeMs = 0;
            if (episodeTimersMap.containsKey(currentEpisodeUrl)) savedTimeMs = episodeTimersMap.get(currentEpisodeUrl);

            boolean isMovie = currentEpisodeUrl.contains("/watch/");
            // Movies always resume; episodes resume only below 12 min. This also runs after
            // stopPostLoadTimer, since both leave isTimerRunning false. A finished timer has no
            // time left: it waits for its interstitial, whose callback starts the next one.
            boolean shouldResume = timerRemainingMs > 0 && (isMovie || savedTimeMs < (12 * 60 * 1000));

            if (shouldResume) {
                Log.d(TAG, "Timer resuming for URL: " + currentEpisodeUrl);
                startPostLoadTimer(currentEpisodeUrl, timerCallback);
            }
        }
    }

    /**
     * True only while counting down; false when paused, stopped, or waiting for the ad at the end.
     */
    public boolean hasActiveTimer() { return isTimerRunning; }

    public String getRewardedId() { return rewardedId; }
}
