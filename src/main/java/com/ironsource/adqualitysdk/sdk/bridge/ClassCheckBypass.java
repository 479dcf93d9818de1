/*
 * Always reports false, so every caller that consults it goes on to perform the real class check.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Whether MobileAdsInfo may skip loading the class it checks for and take it as there. Nothing in
 * the bridge turns it on.
 */
final class ClassCheckBypass {
    private ClassCheckBypass() {
    }

    static boolean isEnabled() {
        return false;
    }
}
