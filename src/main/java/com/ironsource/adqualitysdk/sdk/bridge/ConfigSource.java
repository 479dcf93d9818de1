/*
 * A contract of two calls: load by name with a request object, and refresh.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Source of the SDK's remote config: loads it for a request and refreshes it. */
interface ConfigSource {
    void load(String name, Object request);

    void refresh();
}
