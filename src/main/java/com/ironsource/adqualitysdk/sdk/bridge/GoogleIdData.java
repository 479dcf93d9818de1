/*
 * Immutable holder pairing a PackageManager with a ComponentName; both final fields are set once
 * in the constructor and read directly within the package.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.ComponentName;
import android.content.pm.PackageManager;

/** What the advertising-id tracking starts from: the app's package manager and an activity of the app. */
final class GoogleIdData {
    final PackageManager packageManager;
    final ComponentName componentName;

    GoogleIdData(PackageManager packageManager, ComponentName componentName) {
        this.packageManager = packageManager;
        this.componentName = componentName;
    }
}
