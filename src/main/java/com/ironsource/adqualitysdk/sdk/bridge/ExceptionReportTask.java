/*
 * Runs an ExceptionHandler's pending task after first clearing the AdManager's state. If the owner
 * holds no task, run ends right after the clear. If the task throws an Exception, it is reported
 * through ErrorReporter with two texts decoded from cipherTable and false as the last flag. run
 * then returns normally instead of rethrowing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

final class ExceptionReportTask extends BaseTask {
    private static int stepCount = 0;
    private static int stepPhase = 1;
    /**
     * decode reads length consecutive entries from this table, starting at offset.
     */
    private static char[] cipherTable = {};
    private static long cipherKey = 6268091576278218595L;
    private ExceptionHandler owner;

    ExceptionReportTask(ExceptionHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        int unused = 2 % 2;
        int next = stepPhase + 95;
        stepCount = next % 128;
        int parity = next % 2;
        owner.adManager.clearState();
        switch (owner.task != null ? 1 : 0) {
            case 0:
                break;
            default:
                {
                    int after = stepPhase + 71;
                    stepCount = after % 128;
                    int afterParity = after % 2;
                    try {
                        owner.task.run();
                        // This early return skips the reporting path, so only a failing task
                        // produces a report.
                        return;
                    } catch (Exception e) {
                        String first = decode(Gravity.getAbsoluteGravity(0, 0) + 9,
                                -1 - (byte) KeyEvent.getModifierMetaStateMask(),
                                (char) View.resolveSizeAndState(0, 0, 0)).intern();
                        int secondLength = (android.os.Process.myPid() >> 22) + 32;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        float complexToFloat = TypedValue.complexToFloat(0);
                        // This passes false, whereas UncaughtExceptionReporter passes true for
                        // exceptions that no code caught.
                        ErrorReporter.report(first,
                                decode(secondLength, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 8,
                                (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern(), e,
                                false);
                        break;
                    }
                }
        }
    }

    /**
     * Each output char is cipherTable[index + offset] XORed with index * cipherKey and with mask.
     * offset + length must not exceed the table's size, or the read throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decode(int length, int offset, char mask) {
        String result;
        synchronized (TableXorState.lock) {
            char[] chars = new char[length];
            TableXorState.index = 0;
            while (TableXorState.index < length) {
                chars[TableXorState.index] = (char) (int) (cipherTable[TableXorState.index + offset] ^ TableXorState.index * cipherKey ^ mask);
                TableXorState.index++;
            }
            result = new String(chars);
        }
        return result;
    }
}
