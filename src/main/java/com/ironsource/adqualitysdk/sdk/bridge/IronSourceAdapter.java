/*
 * Subclass of AdapterBase that adds nothing beyond passing its name to the superclass constructor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** The adapter of the mediation SDK probe: the bridge calls nothing of that SDK, so it carries its name only. */
final class IronSourceAdapter extends AdapterBase {
    IronSourceAdapter(String name) {
        super(name);
    }
}
