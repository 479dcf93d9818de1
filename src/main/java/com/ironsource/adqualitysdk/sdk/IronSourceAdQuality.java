/*
 * Exposes the SDK version through a static lookup; ClassPresenceChecker.getPrimaryVersion returns
 * this same value.
 */
package com.ironsource.adqualitysdk.sdk;

/** The ad-quality SDK's entry point; the probes check for this class. */
public final class IronSourceAdQuality {
    /** The SDK's version is not in the package's files: like its hidden strings, it is empty. */
    private static final String SDK_VERSION = "";

    public static String getSDKVersion() {
        return SDK_VERSION;
    }
}
