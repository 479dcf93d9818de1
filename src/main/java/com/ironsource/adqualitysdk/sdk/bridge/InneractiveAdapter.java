/*
 * Subclass of AdapterBase that adds nothing beyond passing its name to the superclass constructor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** The adapter of the Fyber probe: the bridge calls nothing of that SDK, so it carries its name only. */
final class InneractiveAdapter extends AdapterBase {
    InneractiveAdapter(String name) {
        super(name);
    }
}
