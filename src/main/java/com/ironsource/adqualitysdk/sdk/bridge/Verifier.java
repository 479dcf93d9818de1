/*
 * A single yes-or-no check that callers make with an app key.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Tells whether a connector is verified for an app key. */
interface Verifier {
    boolean isVerified(String appKey);
}
