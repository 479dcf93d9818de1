/*
 * Names a connector by its name, the path of its code and the value wanted. The subclasses differ
 * only in how that value is supplied.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** A connector to download: its name, the path of its code and the value (version) wanted. */
class ConnectorHelper {
    private final String name;
    private final String path;
    private final String value;

    ConnectorHelper(String name, String path, String value) {
        this.name = name;
        this.path = path;
        this.value = value;
    }

    /** The key its downloaded code is cached under. */
    String getKey() {
        // Joins name and value with an underscore. For example, name ads and value 2 give ads_2.
        // Two connectors that differ only in path share a key.
        return name + "_" + value;
    }

    String getName() {
        return name;
    }

    String getPath() {
        return path;
    }

    String getValue() {
        return value;
    }

    /** A connector whose wanted value is its path. */
    static final class Basic extends ConnectorHelper {
        Basic(String name, String path) {
            // Passes path as both path and value, so the key is the name, an underscore, then the
            // path.
            super(name, path, path);
        }
    }

    /** A connector with a value set by the SDK's settings. */
    static final class Full extends ConnectorHelper {
        Full(String name, String path, String value) {
            super(name, path, value);
        }
    }
}
