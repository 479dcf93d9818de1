/*
 * Keeps the context it was built with in a final field and offers nothing else.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

/** Reporter that DeviceInfoCollector builds for its context; the package calls nothing on it yet. */
final class AdReporter {
    private final Context context;

    AdReporter(Context context) {
        this.context = context;
    }
}
