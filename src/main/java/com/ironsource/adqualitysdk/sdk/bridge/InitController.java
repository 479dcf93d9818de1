/*
 * Groups the values needed during init in final fields set once in the constructor: the Context,
 * the config source, the ad requester, the quality manager and the test-mode flag. The init
 * listener is private and is reached only through notifyInitError.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

/** The SDK's init flow: its context and collaborators, and the listener told of an init error. */
final class InitController {
    final Context context;
    final ConfigSource configSource;
    final AdRequester adRequester;
    final QualityManager qualityManager;
    final boolean testMode;
    private final ISAdQualityInitListener listener;

    InitController(Context context, ConfigSource configSource, AdRequester adRequester,
            QualityManager qualityManager, boolean testMode, ISAdQualityInitListener listener) {
        this.context = context;
        this.configSource = configSource;
        this.adRequester = adRequester;
        this.qualityManager = qualityManager;
        this.testMode = testMode;
        this.listener = listener;
    }

    /**
     * Forwards the error and the message unchanged to the listener passed at construction.
     */
    void notifyInitError(ISAdQualityInitError error, String message) {
        listener.adQualitySdkInitFailed(error, message);
    }
}
