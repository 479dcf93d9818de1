// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here). It draws no ad and asks no
// server: initialize, load and show report success to their listeners on the main thread, unless a
// test's own call has made the next one fail.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {

    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    public enum UnityAdsLoadError { INTERNAL_ERROR }

    public enum UnityAdsShowError { INTERNAL_ERROR }

    /**
     * Only COMPLETED here; the SDK also has SKIPPED, and its error enums have more values, such as
     * NO_FILL for load.
     */
    public enum UnityAdsShowCompletionState { COMPLETED }

    private static boolean initialized;
    private static boolean failNextInitialize;
    private static boolean failNextLoad;
    private static boolean failNextShow;

    private UnityAds() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Ignores context, gameId and testMode, which the SDK uses to start its service.
     */
    public static void initialize(Context context, String gameId, boolean testMode,
                                  IUnityAdsInitializationListener listener) {
        boolean fail = failNextInitialize;
        failNextInitialize = false;
        post(() -> {
            if (fail) {
                listener.onInitializationFailed(UnityAdsInitializationError.INTERNAL_ERROR, "initialize failed");
            } else {
                initialized = true;
                listener.onInitializationComplete();
            }
        });
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        boolean fail = failNextLoad;
        failNextLoad = false;
        post(() -> {
            if (fail) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INTERNAL_ERROR, "load failed");
            } else {
                listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    /**
     * Reports start and completion at once in one posted task and never a click, whereas the SDK
     * reports completion when the shown ad ends.
     */
    public static void show(Activity activity, String placementId, UnityAdsShowOptions options,
                            IUnityAdsShowListener listener) {
        boolean fail = failNextShow;
        failNextShow = false;
        post(() -> {
            if (fail) {
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.INTERNAL_ERROR, "show failed");
            } else {
                listener.onUnityAdsShowStart(placementId);
                listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
            }
        });
    }

    /** For tests: the next initialize, load or show reports a failure. */
    public static void failNext(boolean initialize, boolean load, boolean show) {
        failNextInitialize = initialize;
        failNextLoad = load;
        failNextShow = show;
    }

    /** For tests: forgets a finished initialize and any failure asked for. */
    public static void reset() {
        initialized = false;
        failNext(false, false, false);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
