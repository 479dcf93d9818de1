/*
 * Holds Descriptor, a ConnectorHelper that uses its name as both path and value, so its key is the
 * name twice, joined by an underscore.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Where the connectors of the ad SDKs come from. */
final class ConnectorSource {
    private ConnectorSource() {
    }

    /** The connector an AdUnitInfo names: its path and value are its name. */
    static final class Descriptor extends ConnectorHelper {
        Descriptor(String name) {
            super(name, name, name);
        }
    }
}
