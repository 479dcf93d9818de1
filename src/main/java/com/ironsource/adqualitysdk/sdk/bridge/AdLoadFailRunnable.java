/*
 * Handles the case where AdLoadRunnable finds the connector's minimum version unsupported.
 * AdLoadRunnable.safeRun posts it to the main thread, and it reads all its state through that
 * runnable's manager (outer.outer) and scheduler. If a raw value already exists for the app id, or
 * there is no validator, it does nothing. Otherwise it posts a report, caches a connector JSON
 * with one flag set to false, and stores the validator's resolved state. It then notifies the init
 * listener when the scheduler is enabled, and finally reports the error.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

import org.json.JSONException;
import org.json.JSONObject;

final class AdLoadFailRunnable extends SafeRunnable {
    // Key table used by decrypt
    private static int[] keyTable = {};
    /**
     * The AdLoadRunnable that posted this task.
     */
    private AdLoadRunnable outer;

    AdLoadFailRunnable(AdLoadRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void safeRun() {
        // The raw-values map works as a once-per-app guard: the entry written below makes any
        // later run for the same app id return here.
        if (outer.outer.getRawValues().containsKey(outer.scheduler.getAppId())) {
            return;
        }
        InitValidator validator = outer.outer.initValidator;
        if (validator == null) {
            return;
        }
        MainThread.post(new ReportTask(validator, outer.scheduler.getAppId(), NetworkStatus.ConnectionState.DEFAULT));
        JSONObject connectorJson = AdQualityManager.buildConnectorJson(outer.scheduler);
        try {
            connectorJson.put(decrypt(new int[]{}, 3 - View.resolveSizeAndState(0, 0, 0)).intern(), false);
        } catch (JSONException e) { }
        // The JSON cache and the raw values are both keyed by app id, and the raw value is written
        // last, after this cache entry.
        outer.outer.getJsonCache().put(outer.scheduler.getAppId(), connectorJson);
        // The resolved state is stored as the raw value and also passed to ErrorReporter.
        String lastState = validator.resolve(outer.scheduler.getAppId());
        outer.outer.getRawValues().put(outer.scheduler.getAppId(), lastState);
        // The listener hears about the failure only when the scheduler is enabled. The message
        // joins the user id, host and fallback URL with decoded text between them.
        if (outer.scheduler.isEnabled()) {
            outer.outer.getInitListener().adQualitySdkInitFailed(ISAdQualityInitError.AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK, new StringBuilder().append(outer.scheduler.getUserId()).append(decrypt(new int[]{}, View.resolveSizeAndState(0, 0, 0) + 13).intern()).append(outer.scheduler.getHost()).append(decrypt(new int[]{}, 29 - (ViewConfiguration.getEdgeSlop() >> 16)).intern()).append(outer.scheduler.resolveFallbackUrl()).append(decrypt(new int[]{}, TextUtils.indexOf("", '0', 0) + 10).intern()).toString());
        }
        // This report runs whether or not the scheduler is enabled.
        ErrorReporter.report(decrypt(new int[]{}, 16 - Gravity.getAbsoluteGravity(0, 0)).intern(), lastState, null, true);
    }

    // Decodes an obfuscated string constant
    private static String decrypt(int[] buf, int length) {
        // index, v0 and v1 are static fields of StringDecoderState, so without this lock
        // concurrent calls would overwrite each other's progress.
        synchronized (StringDecoderState.lock) {
            char[] out = new char[4];
            // Each int carries two chars, so the buffer holds twice as many chars as buf has ints.
            // The length argument then trims the result to the wanted string.
            char[] res = new char[buf.length << 1];
            // Working on a clone lets prepareKeys change the key without touching keyTable.
            int[] key = keyTable.clone();
            StringDecoderState.index = 0;
            // Each pass takes two ints as one 64-bit block split into halves v0 and v1.
            while (StringDecoderState.index < buf.length) {
                out[0] = (char) (buf[StringDecoderState.index] >> 16);
                out[1] = (char) buf[StringDecoderState.index];
                out[2] = (char) (buf[StringDecoderState.index + 1] >> 16);
                out[3] = (char) buf[StringDecoderState.index + 1];
                StringDecoderState.v0 = (out[0] << 16) + out[1];
                StringDecoderState.v1 = (out[2] << 16) + out[3];
                StringDecoderState.prepareKeys(key);
                // Sixteen rounds: each XORs v0 with key[n], mixes roundFunc(v0) into v1, then
                // swaps the halves.
                for (int n = 0; n < 16; n++) {
                    StringDecoderState.v0 ^= key[n];
                    StringDecoderState.v1 = StringDecoderState.roundFunc(StringDecoderState.v0) ^ StringDecoderState.v1;
                    int swap = StringDecoderState.v0;
                    StringDecoderState.v0 = StringDecoderState.v1;
                    StringDecoderState.v1 = swap;
                }
                // These three XORs swap v0 and v1, undoing the last round's swap before key[16]
                // and key[17] are applied.
                StringDecoderState.v0 = StringDecoderState.v0 ^ StringDecoderState.v1;
                StringDecoderState.v1 = StringDecoderState.v0 ^ StringDecoderState.v1;
                StringDecoderState.v0 = StringDecoderState.v0 ^ StringDecoderState.v1;
                StringDecoderState.v1 = StringDecoderState.v1 ^ key[16];
                StringDecoderState.v0 = StringDecoderState.v0 ^ key[17];
                out[0] = (char) (StringDecoderState.v0 >>> 16);
                out[1] = (char)  StringDecoderState.v0;
                out[2] = (char) (StringDecoderState.v1 >>> 16);
                out[3] = (char)  StringDecoderState.v1;
                StringDecoderState.prepareKeys(key);
                res[StringDecoderState.index << 1] = out[0];
                res[(StringDecoderState.index << 1) + 1] = out[1];
                res[(StringDecoderState.index << 1) + 2] = out[2];
                res[(StringDecoderState.index << 1) + 3] = out[3];
                StringDecoderState.index += 2;
            }

            return new String(res, 0, length);
        }
    }

}
