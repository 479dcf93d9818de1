/*
 * Runs the connector-load step for one ad unit. After its guards pass, it posts a LoadTask and
 * then branches on whether the scheduler's minimum version is supported. On the supported path it
 * logs a message, releases the adapter, and cancels the retry task when the scheduler is enabled.
 * When ConfigManager reports disabled, it also marks the connector loaded and may queue the ad
 * unit. On the unsupported path it posts an AdLoadFailRunnable, which reads this object's outer
 * and scheduler fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

final class AdLoadRunnable extends SafeRunnable {
    // Encoded string table and multiplier used by decrypt
    private static char[] encodedChars = {};
    /**
     * Multiplied by each char's index in decrypt to vary the XOR mask along the string.
     */
    private static long xorMultiplier = -8690789127003630494L;
    /**
     * Package-visible because AdLoadFailRunnable reads both this field and scheduler.
     */
    final AdQualityManager outer;
    final TaskScheduler scheduler;
    private AdUnitInfo adUnitInfo;
    private String name;
    private boolean fromCache;
    /**
     * Retry runnable passed in by the caller; it may be null, and it is only ever cancelled
     * through MainThread.
     */
    private SafeRunnable task;
    private String version;
    private AdapterBase adapter;
    private Context context;

    AdLoadRunnable(AdQualityManager outer, TaskScheduler scheduler, AdUnitInfo adUnitInfo, String name, boolean fromCache, SafeRunnable retryTask, String version, AdapterBase adapter, Context context) {
        this.outer = outer;
        this.scheduler = scheduler;
        this.adUnitInfo = adUnitInfo;
        this.name = name;
        this.fromCache = fromCache;
        this.task = retryTask;
        this.version = version;
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public final void safeRun() {
        if (outer.running.get()) {
            return;
        }
        if (scheduler == null) {
            return;
        }
        // An ad unit already in the queue is skipped; it is added to the queue further down.
        if (outer.getQueue().contains(adUnitInfo)) {
            return;
        }
        InitValidator validator = outer.initValidator;
        if (validator == null) {
            return;
        }
        MainThread.post(new LoadTask(validator, name, scheduler, fromCache));
        // When the scheduler is disabled, the retry task is cancelled before the version check,
        // whichever branch follows.
        if (!scheduler.isEnabled()) {
            if (task != null) {
                MainThread.cancel(task);
            }
        }
        if (AdQualityManager.isMinVersionSupported(scheduler)) {
            // Key, offset and length are computed from framework calls, and they select which
            // slice of encodedChars is decoded.
            char tagKey = (char) View.MeasureSpec.getSize(0);
            int tagOffset = -1 - ImageFormat.getBitsPerPixel(0);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            String tag = decrypt(tagKey, tagOffset, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 15).intern();

            StringBuilder message = new StringBuilder();
            char prefixKey = (char) (TextUtils.indexOf("", '0') + 1);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The message is a decoded prefix, then the version, then decoded text, then a suffix
            // chosen by fromCache.
            message.append(decrypt(prefixKey, 17 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 13).intern()).append(version);
            message.append(decrypt((char) (TextUtils.indexOf("", "", 0) + 56159), 29 - ExpandableListView.getPackedPositionType(0L), 18 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern());
            if (fromCache) {
                message.append(decrypt((char) TextUtils.getOffsetAfter("", 0), (ViewConfiguration.getJumpTapTimeout() >> 16) + 47, (ViewConfiguration.getLongPressTimeout() >> 16) + 8).intern());
            } else {
                char suffixKey = (char) (android.os.Process.myTid() >> 22);
                int suffixOffset = View.getDefaultSize(0, 0) + 55;
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                message.append(decrypt(suffixKey, suffixOffset, 8 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)).intern());
            }
            Logger.log(tag, message.toString());

            // The adapter is released only on the supported path, after logging.
            adapter.release();
            if (scheduler.isEnabled()) {
                if (task != null) {
                    MainThread.cancel(task);
                }
            }
            if (ConfigManager.getInstance().isDisabled()) {
                outer.onConnectorLoaded(scheduler, version);
                // The ad unit is queued only if the verifier has not passed for the app id; once
                // queued, the check at the top stops later runs for it.
                if (!outer.isVerifierPassed(scheduler.getAppId())) {
                    outer.getQueue().add(adUnitInfo);
                }
            }
            return;
        }
        MainThread.post(new AdLoadFailRunnable(this));
    }

    // Decodes an obfuscated string constant
    private static String decrypt(char key, int offset, int length) {
        // DecodeState.index is static, so concurrent decodes must be serialized.
        synchronized (DecodeState.lock) {
            char[] chars = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // Char i is encodedChars[offset + i] XOR (i * xorMultiplier) XOR key, cut to 16
                // bits. At i = 0 the product is 0, so it is just encodedChars[offset] ^ key.
                chars[DecodeState.index] = (char) (int) (encodedChars[DecodeState.index + offset] ^ DecodeState.index * xorMultiplier ^ key);
                DecodeState.index++;
            }
            return new String(chars);
        }
    }
}
