package com.ironsource.adqualitysdk.sdk.bridge;

/** The request a connector call comes with; the adapters' handlers are handed it as it is. */
public final class AdapterRequest {
}
