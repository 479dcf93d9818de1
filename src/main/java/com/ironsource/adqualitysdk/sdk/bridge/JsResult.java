package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A collector a script registers with BridgeRegistry.
 */
public abstract class JsResult {
}
