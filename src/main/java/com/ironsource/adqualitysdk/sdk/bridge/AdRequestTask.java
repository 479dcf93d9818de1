/*
 * Wraps one immutable AdFlow; every field is final, so a flow's controller, key and retry flag are
 * fixed at construction.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** A config request of the init flow: ShowAdTask, AdLoadListener and LoadAdTask read its AdFlow. */
final class AdRequestTask {
    final AdFlow adFlow;

    AdRequestTask(AdFlow adFlow) {
        this.adFlow = adFlow;
    }

    /** The request's controller, its key (when it has one) and whether the config source refreshes after. */
    static final class AdFlow {
        final InitController controller;
        /**
         * Kept apart from key, and the constructor does not tie the two together, so readers
         * should check hasKey instead of testing key for null.
         */
        final boolean hasKey;
        final String key;
        final boolean retry;

        AdFlow(InitController controller, boolean hasKey, String key, boolean retry) {
            this.controller = controller;
            this.hasKey = hasKey;
            this.key = key;
            this.retry = retry;
        }
    }
}
