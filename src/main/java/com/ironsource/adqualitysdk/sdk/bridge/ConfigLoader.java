/*
 * Holds only the InitController it loads for, in a final, package-visible field set once in the
 * constructor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Loads the SDK's config for an InitController; InitErrorCallback tells that controller of a timeout. */
final class ConfigLoader {
    final InitController controller;

    ConfigLoader(InitController controller) {
        this.controller = controller;
    }
}
