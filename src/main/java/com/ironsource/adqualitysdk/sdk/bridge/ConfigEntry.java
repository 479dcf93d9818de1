/*
 * An immutable record of one config entry, built by ConnectorRequest from its entries object: a
 * name, an optional dependency key and a disabled flag.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** One entry of a connector's config: its name, the key of the entry it depends on, and whether it is disabled. */
final class ConfigEntry {
    private final String name;
    /**
     * This is null when the entry has no key or is not a JSON object.
     */
    private final String key;
    private final boolean disabled;

    ConfigEntry(String name, String key, boolean disabled) {
        this.name = name;
        this.key = key;
        this.disabled = disabled;
    }

    String getName() {
        return name;
    }

    String getKey() {
        return key;
    }

    boolean isDisabled() {
        return disabled;
    }
}
