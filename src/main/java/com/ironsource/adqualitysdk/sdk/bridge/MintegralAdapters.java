/*
 * Groups two nested adapter classes; each only hands its name to AdapterBase and adds no behavior
 * of its own.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** The adapters of the two Mintegral probes: the bridge calls nothing of that SDK, so they carry their names only. */
final class MintegralAdapters {
    /**
     * Only a holder for the nested classes; nothing here creates an instance.
     */
    private MintegralAdapters() {
    }

    static final class MBridgeAdapter extends AdapterBase {
        MBridgeAdapter(String name) {
            super(name);
        }
    }

    static final class MIntegralAdapter extends AdapterBase {
        MIntegralAdapter(String name) {
            super(name);
        }
    }
}
