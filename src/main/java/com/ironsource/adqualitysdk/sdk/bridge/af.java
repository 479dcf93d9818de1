package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

/** Leftover of the obfuscated build: the time state that its callback af$2 updates. */
final class af {
    Boolean timeSynced;
    Object timeSource;
    long localTime;
    long startTime;
    long lastTime;
    long sinceStart;
    long sinceLast;

    static final class af$2 implements TimeSyncCallback {
        private static int ﻐ = 0;
        private static int ﾒ = 1;
        private static char[] ﻛ = {};
        private static long ｋ = 5191029071050645509L;
        private af val$ﾇ;

        af$2(af owner) {
            val$ﾇ = owner;
        }

        @Override
        public final void onTimeSync() {
            int i = 2;
            int remainder = 2 % 2;
            TimeRecord info = SyncClock.getInstance().getTimeRecord();
            long time = info.getSyncedTime();
            switch (time == 0L ? 0 : 1) {
                case 1:
                    {
                        val$ﾇ.timeSynced = Boolean.TRUE;
                        break;
                    }
                default:
                    {
                        int next = ﾒ + 19;
                        ﻐ = next % 128;
                        if (next % 2 != 0) {}
                        val$ﾇ.timeSynced = Boolean.FALSE;
                        time = info.getLocalTime();
                        ErrorLogger.log(ｋ((char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                                ViewConfiguration.getLongPressTimeout() >> 16,
                                (ViewConfiguration.getPressedStateDuration() >> 16) + 21).intern(),
                                ｋ((char) ((android.os.Process.myTid() >> 22) + 7165),
                                TextUtils.getOffsetAfter("", 0) + 21, TextUtils.indexOf("", '0') + 34).intern(), null,
                                false);
                        break;
                    }
            }
            val$ﾇ.timeSource = info.getSource();
            val$ﾇ.localTime = info.getLocalTime();
            val$ﾇ.sinceStart = time - val$ﾇ.startTime;
            val$ﾇ.sinceLast = time - val$ﾇ.lastTime;
            int next = ﻐ + 5;
            ﾒ = next % 128;
            switch (next % 2 == 0 ? 56 : i) {
                case 56:
                    try {
                        ((af$2) null).super$hashCode();
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                default:
                    return;
            }
        }

        // XOR-decodes a slice of the character table
        private static String ｋ(char key, int offset, int length) {
            String result;
            synchronized (TimeSyncDecodeState.lock) {
                char[] chars = new char[length];
                TimeSyncDecodeState.index = 0;
                while (TimeSyncDecodeState.index < length) {
                    chars[TimeSyncDecodeState.index] = (char) (int) (ﻛ[TimeSyncDecodeState.index + offset] ^ TimeSyncDecodeState.index * ｋ ^ key);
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
