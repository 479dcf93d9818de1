/*
 * Reads the app's own package info with the signatures flag and turns the first signature into
 * text.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

/** The app's signing signature, as key material of EncryptedStorage. */
final class AppSignature {
    private AppSignature() {
    }

    /** The first signing signature of the app as a hex string; "" when the package has none. */
    @SuppressWarnings("deprecation")
    static Object getSignature(Context context) {
        try {
            // The flag is deprecated, which is why the warning is suppressed. Only the first entry
            // of the array is used, so any further signers are ignored.
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            return signatures != null && signatures.length > 0 ? signatures[0].toCharsString() : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
