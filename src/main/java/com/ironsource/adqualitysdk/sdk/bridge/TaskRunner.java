package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Runs the bridge's tasks. Task running can be switched off as a whole; until something switches
 * it off, it is on.
 */
final class TaskRunner {
    private static volatile boolean disabled;

    private TaskRunner() {
    }

    static boolean isDisabled() {
        return disabled;
    }
}
