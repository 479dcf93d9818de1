/*
 * A mutable record of time-sync results that its nested Updater fills in. Each onTimeSync asks
 * SyncClock for a TimeRecord and marks whether it held a synced time. When it did not, the update
 * falls back to the local time and reports an error through ErrorLogger. It then stores the
 * source, the local time, and the time elapsed since startTime and since lastTime. startTime and
 * lastTime are read but never written here, so the owner must set them before updates mean
 * anything.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

/** The time-sync state that its callback Updater updates. */
final class TimeSyncState {
    /**
     * A boxed Boolean, null until the first update runs.
     */
    Boolean timeSynced;
    Object timeSource;
    long localTime;
    /**
     * Baselines subtracted from the chosen time; onTimeSync leaves them as they are.
     */
    long startTime;
    long lastTime;
    long sinceStart;
    long sinceLast;

    static final class Updater implements TimeSyncCallback {
        private static int stepCount = 0;
        private static int stepPhase = 1;
        private static char[] cipherTable = {};
        private static long cipherKey = 5191029071050645509L;
        private TimeSyncState state;

        Updater(TimeSyncState owner) {
            state = owner;
        }

        @Override
        public final void onTimeSync() {
            int i = 2;
            int remainder = 2 % 2;
            TimeRecord info = SyncClock.getInstance().getTimeRecord();
            long time = info.getSyncedTime();
            // A synced time of 0 means none arrived, which picks the local-time fallback.
            switch (time == 0L ? 0 : 1) {
                case 1:
                    {
                        state.timeSynced = Boolean.TRUE;
                        break;
                    }
                default:
                    {
                        int next = stepPhase + 19;
                        stepCount = next % 128;
                        if (next % 2 != 0) {}
                        state.timeSynced = Boolean.FALSE;
                        // From here the elapsed values are measured on the local clock instead of
                        // the synced one.
                        time = info.getLocalTime();
                        // Reports the missing sync; both texts come from decode, each interned.
                        ErrorLogger.log(decode((char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                                ViewConfiguration.getLongPressTimeout() >> 16,
                                (ViewConfiguration.getPressedStateDuration() >> 16) + 21).intern(),
                                decode((char) ((android.os.Process.myTid() >> 22) + 7165),
                                TextUtils.getOffsetAfter("", 0) + 21, TextUtils.indexOf("", '0') + 34).intern(), null,
                                false);
                        break;
                    }
            }
            state.timeSource = info.getSource();
            state.localTime = info.getLocalTime();
            // With startTime 1000, lastTime 4000 and a chosen time of 5000, sinceStart is 4000 and
            // sinceLast is 1000.
            state.sinceStart = time - state.startTime;
            state.sinceLast = time - state.lastTime;
            int next = stepCount + 5;
            stepPhase = next % 128;
            switch (next % 2 == 0 ? 56 : i) {
                case 56:
                    try {
                        ((Updater) null).super$hashCode();
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                default:
                    return;
            }
        }

        // XOR-decodes a slice of the character table
        private static String decode(char key, int offset, int length) {
            String result;
            // TimeSyncDecodeState.index is shared static state, so the lock covers the whole loop.
            synchronized (TimeSyncDecodeState.lock) {
                char[] chars = new char[length];
                TimeSyncDecodeState.index = 0;
                while (TimeSyncDecodeState.index < length) {
                    // Each table char is XORed in long arithmetic with its position times
                    // cipherKey and with key, and the cast keeps only the low 16 bits.
                    chars[TimeSyncDecodeState.index] = (char) (int) (cipherTable[TimeSyncDecodeState.index + offset] ^ TimeSyncDecodeState.index * cipherKey ^ key);
                    TimeSyncDecodeState.index++;
                }
                result = new String(chars);
            }
            return result;
        }

        private int super$hashCode() {
            return super.hashCode();
        }
    }
}
