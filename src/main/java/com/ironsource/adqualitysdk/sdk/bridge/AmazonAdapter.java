/*
 * Passes the given name to AdapterBase and keeps every inherited default unchanged.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** The adapter of the Amazon probe: the bridge calls nothing of that SDK, so it carries its name only. */
final class AmazonAdapter extends AdapterBase {
    AmazonAdapter(String name) {
        super(name);
    }
}
