/*
 * Models a block of statements run in order. evaluate runs each statement with a new
 * CommandCallback built from the caller's one, and stops early on a return, break or continue
 * result. Each statement that finishes is recorded on the caller's callback through
 * completeStatement. countLinesRun reads that count to sum the sizes of the finished statements,
 * while computeSize adds 2 to the size of every statement. toString renders the statements between
 * decoded delimiters, and equals and hashCode compare the array by content.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.Arrays;
import java.util.List;

public final class SequenceRule extends AbstractCharWriter {
    private static int stateLow = 0;
    private static int stateHigh = 1;
    private static long seed2 = 0L;
    private static int keyValue = 1855457386;
    private static char keyChar = '\0';
    /**
     * The array is fixed at construction, and its order is the order of execution.
     */
    private final Statement[] rules;

    public SequenceRule(final List<Statement> commands, final byte mark) {
        super(mark);
        rules = new Statement[commands.size()];
        // toArray fills the presized array, so later changes to the list do not reach this block.
        commands.toArray(rules);
    }

    @Override
    public final ExprValue evaluate(final CommandCallback callback, final CallContext context) {
        ExprValue result = new ExprValue(null);
        // Statements receive the derived callback, but finished statements are counted on the
        // original callback. countLinesRun reads that same count.
        CommandCallback copy = new CommandCallback(callback);
        for (int i = 0; i < rules.length; ) {
            result = rules[i].evaluate(copy, context);
            // Return, break and continue results end the block at once and go to the caller
            // unchanged, without completeStatement being called.
            if (result.isReturn()) {
                return result;
            }
            if (result.isBreak()) {
                return result;
            }
            int next = stateLow + 111;
            stateHigh = next % 128;
            if (next % 2 == 0) {
                result.isContinue();
                throw null;
            }
            if (result.isContinue()) {
                return result;
            }
            // Only statements that finish with none of those signals are counted.
            callback.completeStatement();
            i++;
            next = stateHigh + 107;
            stateLow = next % 128;
        }
        // An empty block gives the initial value that wraps null; otherwise this is the last
        // statement's result.
        return result;
    }

    @Override
    public final int countLinesRun(final CommandCallback callback) {
        int next = stateLow + 111;
        stateHigh = next % 128;
        int n = 0;
        // Sums the sizes of the first completedStatements() statements. With sizes 1, 3 and 2 and
        // two statements completed, the result is 4.
        for (int i = 0; i < callback.completedStatements(); i++) {
            n += rules[i].computeSize();
        }
        next = stateLow + 25;
        stateHigh = next % 128;
        return n;
    }

    @Override
    public final int computeSize() {
        int next = stateHigh + 95;
        stateLow = next % 128;
        // The base is 2, plus each statement's size. Sizes 1 and 3 give 6.
        int n = 2;
        for (final Statement rule : rules) {
            next = stateHigh + 55;
            stateLow = next % 128;
            n += rule.computeSize();
            next = stateLow + 29;
            stateHigh = next % 128;
        }
        return n;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The output is an opening delimiter, then each statement on an indented line followed by
        // a separator, then appendOuterIndent and a closing delimiter. Every literal comes from
        // decryption, with values from ViewConfiguration, KeyEvent and SystemClock used as seed
        // and shift.
        sb.append(decryption((char) (10257 - (ViewConfiguration.getTouchSlop() >> 8)), "\0\0\0\0",
                "", "", ViewConfiguration.getMinimumFlingVelocity() >> 16).intern());
        for (final Statement rule : rules) {
            int next = stateHigh + 31;
            stateLow = next % 128;
            appendIndent(sb);
            sb.append(rule.toString());
            sb.append(decryption((char) ((ViewConfiguration.getTapTimeout() >> 16) + 63990), "\0\0\0\0",
                    "", "", 1277975540 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern());
            next = stateLow + 65;
            stateHigh = next % 128;
        }
        appendOuterIndent(sb);
        char seed = (char) (19365 - (KeyEvent.getMaxKeyCode() >> 16));
        long uptimeMillis = SystemClock.uptimeMillis();
        return sb.append(decryption(seed, "\0\0\0\0", "", "",
                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1550485432).intern()).toString();
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            int next = stateHigh + 81;
            stateLow = next % 128;
            return true;
        }
        // Requires the same class and element-wise equal statement arrays through Arrays.equals.
        if (other != null && getClass() == other.getClass()) {
            SequenceRule that = (SequenceRule) other;
            if (rules != null) {
                int next = stateLow + 35;
                stateHigh = next % 128;
                if (next % 2 == 0) {
                    rules.equals(that.rules);
                    ((SequenceRule) null).superHashCode();
                    throw null;
                }
                return Arrays.equals(rules, that.rules);
            }
            if (that.rules == null) {
                int next = stateLow + 83;
                stateHigh = next % 128;
                if (next % 2 != 0) {
                    return true;
                }
                ((SequenceRule) null).superHashCode();
                throw null;
            }
            return false;
        }
        int next = stateLow + 11;
        stateHigh = next % 128;
        if (next % 2 != 0) {
            return false;
        }
        ((SequenceRule) null).superHashCode();
        throw null;
    }

    @Override
    public final int hashCode() {
        int next = stateHigh + 15;
        stateLow = next % 128;
        // Arrays.hashCode is content-based, which matches the element-wise comparison in equals.
        if (rules == null) {
            next = stateHigh + 125;
            stateLow = next % 128;
            return 0;
        }
        return Arrays.hashCode(rules);
    }

    // Decodes an obfuscated string with a running key derived from the key and header chars.
    private static String decryption(char seed, String header, String keyText, String data, int shift) {
        char[] input = data != null ? data.toCharArray() : null;
        char[] key = keyText != null ? keyText.toCharArray() : null;
        char[] state = header != null ? header.toCharArray() : null;
        String result;
        // This runs under LcgDecodeState.lock because index and cur are shared statics.
        synchronized (LcgDecodeState.lock) {
            // The key and header are cloned so the running state leaves the caller's arrays
            // unchanged. Both need at least four chars, since indices run modulo 4.
            char[] keyCopy = key.clone();
            char[] k = state.clone();
            // The seed is mixed into the first key char, and shift is added to the third header
            // char, before the loop starts.
            keyCopy[0] = (char) (seed ^ keyCopy[0]);
            k[2] += (char) shift;
            int length = input.length;
            char[] res = new char[length];
            LcgDecodeState.index = 0;
            while (LcgDecodeState.index < length) {
                int aIdx = (LcgDecodeState.index + 2) % 4;
                int bIdx = (LcgDecodeState.index + 3) % 4;
                // Each step takes the key char at index mod 4, multiplies it by 32718, adds a
                // header char and takes the result modulo 65535. A quotient of 65535 goes into a
                // header slot, so every output char depends on all the steps before it.
                LcgDecodeState.cur = (char) ((keyCopy[LcgDecodeState.index % 4] * 32718 + k[aIdx]) % 65535);
                k[bIdx] = (char) ((keyCopy[bIdx] * 32718 + k[aIdx]) / 65535);
                keyCopy[bIdx] = LcgDecodeState.cur;
                char val = input[LcgDecodeState.index];
                // The updated key char is XORed with the input char and with the static seed2,
                // keyValue and keyChar.
                res[LcgDecodeState.index] = (char) (keyCopy[bIdx] ^ val ^ seed2 ^ keyValue ^ keyChar);
                LcgDecodeState.index++;
            }
            result = new String(res);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
