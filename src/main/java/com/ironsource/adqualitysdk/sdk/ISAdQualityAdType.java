/*
 * Maps an ad type number to its constant, with UNKNOWN as the fallback.
 */
package com.ironsource.adqualitysdk.sdk;

/**
 * The kinds of ad, by their number.
 */
public enum ISAdQualityAdType {
    INTERSTITIAL,
    REWARDED_VIDEO,
    BANNER,
    NATIVE,
    UNKNOWN;

    // The type at this number; UNKNOWN for a number no type has.
    public static ISAdQualityAdType fromInt(Integer value) {
        // Example: 1 gives REWARDED_VIDEO, while null, -1 and 4 all give UNKNOWN.
        return value != null && value >= 0 && value < UNKNOWN.ordinal() ? values()[value] : UNKNOWN;
    }
}
