/*
 * Checks a permission for the calling process or the app itself, and answers true only for
 * PERMISSION_GRANTED.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the app holds a permission. */
final class PermissionUtils {

    private PermissionUtils() {
    }

    static boolean hasPermission(Context context, String permission) {
        // checkCallingOrSelfPermission also counts a permission held by the caller of an IPC, so
        // inside a binder call the answer can reflect that caller.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
