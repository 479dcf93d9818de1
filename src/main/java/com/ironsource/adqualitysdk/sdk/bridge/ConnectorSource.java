package com.ironsource.adqualitysdk.sdk.bridge;

/** Where the connectors of the ad SDKs come from. */
final class ConnectorSource {
    private ConnectorSource() {
    }

    /** The connector an AdUnitInfo names, as EventTracker downloads and caches it. */
    static final class Descriptor extends ConnectorHelper {
        Descriptor(String name, String path, String value) {
            super(name, path, value);
        }
    }
}
