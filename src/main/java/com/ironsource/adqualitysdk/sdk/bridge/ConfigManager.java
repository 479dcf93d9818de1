/*
 * A single instance created up front. Its disabled flag is volatile, so a change written on one
 * thread is seen by readers on other threads without locking.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** The SDK's switch: while it is disabled the monitors take nothing new on. */
final class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();
    private volatile boolean disabled;

    private ConfigManager() {
    }

    static ConfigManager getInstance() {
        return instance;
    }

    boolean isDisabled() {
        return disabled;
    }
}
