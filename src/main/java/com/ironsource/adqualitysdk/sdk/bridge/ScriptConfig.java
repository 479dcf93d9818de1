/*
 * Keeps the three strings as given; the getters return them unchanged and nothing here checks for
 * null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** The script injected into tracked WebViews: its template, the bridge's name and the version. */
final class ScriptConfig {
    private final String template;
    private final String bridgeName;
    private final String version;

    ScriptConfig(String template, String bridgeName, String version) {
        this.template = template;
        this.bridgeName = bridgeName;
        this.version = version;
    }

    String getTemplate() {
        return template;
    }

    String getBridgeName() {
        return bridgeName;
    }

    String getVersion() {
        return version;
    }
}
