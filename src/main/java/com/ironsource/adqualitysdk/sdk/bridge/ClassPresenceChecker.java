package com.ironsource.adqualitysdk.sdk.bridge;

/** Tells which ad network SDKs are in the app. */
final class ClassPresenceChecker {
    private ClassPresenceChecker() {
    }

    /** True when the probe names a class and that class is on the class path. */
    static boolean isPresent(AdUnitInfo info) {
        try {
            return info.getSdkClass() != null;
        } catch (LinkageError absent) {
            return false;
        }
    }
}
