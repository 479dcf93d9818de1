/*
 * Passes the given name to AdapterBase and keeps every inherited default unchanged.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** The adapter of the BidMachine probe: the bridge calls nothing of that SDK, so it carries its name only. */
final class BidMachineAdapter extends AdapterBase {
    BidMachineAdapter(String name) {
        super(name);
    }
}
