package com.ironsource.adqualitysdk.sdk.bridge;

/** One entry of a connector's config: the key of the entry it depends on, and whether it is disabled. */
final class ConfigEntry {
    private final String key;
    private final boolean disabled;

    ConfigEntry(String key, boolean disabled) {
        this.key = key;
        this.disabled = disabled;
    }

    String getKey() {
        return key;
    }

    boolean isDisabled() {
        return disabled;
    }
}
