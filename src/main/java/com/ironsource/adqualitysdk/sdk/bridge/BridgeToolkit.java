package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * An object BridgeFunctions makes for a script; it holds nothing of its own.
 */
public final class BridgeToolkit {
}
