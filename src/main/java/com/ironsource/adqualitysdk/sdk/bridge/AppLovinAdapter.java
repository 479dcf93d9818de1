/*
 * Passes the given name to AdapterBase and keeps every inherited default unchanged.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** The adapter of the AppLovin probe: the bridge calls nothing of that SDK, so it carries its name only. */
final class AppLovinAdapter extends AdapterBase {
    AppLovinAdapter(String name) {
        super(name);
    }
}
