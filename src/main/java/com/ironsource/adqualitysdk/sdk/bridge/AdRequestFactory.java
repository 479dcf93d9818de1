/*
 * Bundles four arguments into an immutable Request value. The value is returned as Object, so a
 * receiver must cast it to AdRequestFactory.Request to read the fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Builds the request that LoadAdTask hands to its ConfigSource. */
final class AdRequestFactory {
    private AdRequestFactory() {
    }

    static Object create(String key, QualityManager qualityManager, boolean empty, boolean testMode) {
        return new Request(key, qualityManager, empty, testMode);
    }

    /**
     * A plain carrier with package-visible final fields; nothing is checked, so a null key or
     * manager passes straight through.
     */
    static final class Request {
        final String key;
        final QualityManager qualityManager;
        final boolean empty;
        final boolean testMode;

        Request(String key, QualityManager qualityManager, boolean empty, boolean testMode) {
            this.key = key;
            this.qualityManager = qualityManager;
            this.empty = empty;
            this.testMode = testMode;
        }
    }
}
