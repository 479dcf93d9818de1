/*
 * Runs once ActivityLifecycleTracker posts it on an activity resume. It first bumps the owner
 * manager's event counter for a decoded event name. It then emits a second decoded event that
 * carries activityDataFor(activity), a call that also advances the tracker's shared counters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;

final class ActivityStartTask extends BaseTask {
    private static int stepCount = 0;
    private static int stepPhase = 1;
    private static long cipherKey = -685941845773049503L;
    private ActivityLifecycleTracker owner;
    private Activity activity;

    ActivityStartTask(ActivityLifecycleTracker owner, Activity activity) {
        super();
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int unused = 2 % 2;
        int next = stepPhase + 115;
        stepCount = next % 128;
        int parity = next % 2;
        owner.adManager.eventCounter
                .onEvent(decode("",
                17351 - Drawable.resolveOpacity(0, 0)).intern());
        // The emit happens only after onEvent returns, so an exception thrown by the counter stops
        // the emit.
        owner.adManager.emit(decode("",
                (byte) KeyEvent.getModifierMetaStateMask() + 17352).intern(), ActivityLifecycleTracker.activityDataFor(activity));
        int after = stepCount + 49;
        stepPhase = after % 128;
        switch (after % 2 == 0 ? 94 : 69) {
            case 94:
                ((ActivityStartTask) null).superHashCode();
                throw null;
            default:
                return;
        }
    }

    /**
     * Each output char is the input char XORed with index * key and with cipherKey, then cut to 16
     * bits, so at index 0 only cipherKey acts. The lock is held because index and key live in
     * shared static fields of XorDecoder.
     */
    private static String decode(String s, int key) {
        char[] source = s != null ? s.toCharArray() : null;
        String result;
        synchronized (XorDecoder.lock) {
            XorDecoder.key = key;
            char[] chars = new char[source.length];
            XorDecoder.index = 0;
            while (XorDecoder.index < source.length) {
                chars[XorDecoder.index] = (char) (int) (source[XorDecoder.index] ^ XorDecoder.index * XorDecoder.key ^ cipherKey);
                XorDecoder.index++;
            }
            result = new String(chars);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
