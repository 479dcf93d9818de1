/*
 * A name-only adapter: its constructor hands the name to AdapterBase and it adds nothing else.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** The adapter of the Moloco probe: the bridge calls nothing of that SDK, so it carries its name only. */
final class MolocoAdapter extends AdapterBase {
    MolocoAdapter(String name) {
        super(name);
    }
}
