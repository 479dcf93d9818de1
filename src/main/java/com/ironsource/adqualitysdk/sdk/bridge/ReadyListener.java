/*
 * A callback interface with a single method that takes no arguments.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Told when the SDK's state becomes ready. */
interface ReadyListener {
    void onReady();
}
