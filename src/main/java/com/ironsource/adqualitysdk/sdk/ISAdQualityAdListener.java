package com.ironsource.adqualitysdk.sdk;

/** The app's listener of ad events; the SDK keeps it and calls nothing on it yet. */
public interface ISAdQualityAdListener {
}
