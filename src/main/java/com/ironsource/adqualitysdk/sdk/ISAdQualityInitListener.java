/*
 * A pair of callbacks: success takes nothing, and failure gets a cause constant plus free text.
 */
package com.ironsource.adqualitysdk.sdk;

/** Told once whether the SDK's initialization succeeded or failed, and why. */
public interface ISAdQualityInitListener {
    void adQualitySdkInitSuccess();

    void adQualitySdkInitFailed(ISAdQualityInitError error, String message);
}
