/*
 * Names the four causes a failed initialization can report, next to a text message.
 */
package com.ironsource.adqualitysdk.sdk;

/** Why the SDK's initialization failed; handed to ISAdQualityInitListener.adQualitySdkInitFailed. */
public enum ISAdQualityInitError {
    AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK,
    CONFIG_LOAD_TIMEOUT,
    CONNECTOR_LOAD_TIMEOUT,
    NO_NETWORK_CONNECTION
}
