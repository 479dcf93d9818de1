package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

final class af$2 implements ax {
    private static int ﻐ = 0;
    private static int ﾒ = 1;
    private static char[] ﻛ = {};
    private static long ｋ = 5191029071050645509L;
    private af val$ﾇ;

    af$2(af owner) {
        val$ﾇ = owner;
    }

    @Override
    public final void ﾇ() {
        int i = 2;
        int remainder = 2 % 2;
        ap info = ar.ﻛ().ﭸ();
        long time = info.ﱟ();
        switch (time == 0L ? 0 : 1) {
            case 1:
                {
                    af.access$19600(val$ﾇ, Boolean.TRUE);
                    break;
                }
            default:
                {
                    int next = ﾒ + 19;
                    ﻐ = next % 128;
                    if (next % 2 != 0) {}
                    af.access$19600(val$ﾇ, Boolean.FALSE);
                    time = info.ﻏ();
                    kl.ﾇ(ｋ((char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                            ViewConfiguration.getLongPressTimeout() >> 16,
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 21).intern(),
                            ｋ((char) ((android.os.Process.myTid() >> 22) + 7165),
                            TextUtils.getOffsetAfter("", 0) + 21, TextUtils.indexOf("", '0') + 34).intern(), null,
                            false);
                    break;
                }
        }
        af.access$25900(val$ﾇ, info.ﺙ());
        af.access$27700(val$ﾇ, info.ﻏ());
        af.access$24500(val$ﾇ, time - af.access$20400(val$ﾇ));
        af.access$21000(val$ﾇ, time - af.access$23500(val$ﾇ));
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
        synchronized (c.ﻐ) {
            char[] chars = new char[length];
            c.ﾇ = 0;
            while (c.ﾇ < length) {
                chars[c.ﾇ] = (char) (int) (ﻛ[c.ﾇ + offset] ^ c.ﾇ * ｋ ^ key);
                c.ﾇ++;
            }
            result = new String(chars);
        }
        return result;
    }

    private int super$hashCode() {
        return super.hashCode();
    }
}
