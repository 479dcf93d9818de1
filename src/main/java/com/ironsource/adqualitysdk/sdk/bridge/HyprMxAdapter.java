/*
 * Subclass of AdapterBase that adds nothing beyond passing its name to the superclass constructor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** The adapter of the HyprMX probe: the bridge calls nothing of that SDK, so it carries its name only. */
final class HyprMxAdapter extends AdapterBase {
    HyprMxAdapter(String name) {
        super(name);
    }
}
