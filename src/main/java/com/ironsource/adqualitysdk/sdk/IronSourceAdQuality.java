package com.ironsource.adqualitysdk.sdk;

/** The ad-quality SDK's entry point; the probes check for this class. */
public final class IronSourceAdQuality {
}
