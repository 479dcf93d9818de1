package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

/**
 * The initializer runs once. Then, while condition resolves true, the body runs, and
 * update runs after each pass.
 */
public final class FallbackChainTask extends Statement {
    private static int counter = 0;
    private static int offset = 1;
    private static int[] keyTable = {-2110499006, 628665497, -1360820752, 930702440, 845170259, 956846547, -1071501743, 701844863, 1618993225, -429352635, 1228815329, 1433260970, 281192638, 693209386, -301888960, -937884034, 1445223949, 540915295};
    private final ExprNode initializer;
    private final ExprNode condition;
    private final ExprNode update;
    private final Statement body;

    /**
     * initializer and update may be null. condition and body are used without null checks in
     * evaluate.
     */
    public FallbackChainTask(ExprNode initializer, ExprNode condition, ExprNode update, Statement body) {
        this.initializer = initializer;
        this.condition = condition;
        this.update = update;
        this.body = body;
    }

    @Override
    public final ExprValue evaluate(CommandCallback commandCallback, CallContext callContext) {
        // This runs once before the first check, and its value is discarded.
        runStep(this.initializer, commandCallback, callContext);
        // Runs the body while the condition holds; stops early on a break or return result
        while (this.condition.resolve(commandCallback, callContext).asBoolean()) {
            offset = (counter + 101) % 128;
            if ((counter + 101) % 2 == 0) {
                this.body.evaluate(commandCallback, callContext).isBreak();
                throw null;
            }
            ExprValue result = this.body.evaluate(commandCallback, callContext);
            // A break result ends the loop and is replaced by an empty value. A return result
            // is checked second and is returned as is.
            if (result.isBreak()) {
                break;
            }
            if (result.isReturn()) {
                counter = (offset + 25) % 128;
                return result;
            }
            // This is reached only when the pass was neither a break nor a return, and condition is
            // then resolved again.
            runStep(this.update, commandCallback, callContext);
        }
        return new ExprValue(null);
    }

    private static ExprValue runStep(ExprNode exprNode, CommandCallback commandCallback, CallContext callContext) {
        counter = (offset + 89) % 128;
        if ((offset + 89) % 2 != 0) {
            throw null;
        }
        // A missing optional node yields an empty value instead of failing.
        if (exprNode == null) {
            return new ExprValue(null);
        }
        counter = (offset + 93) % 128;
        ExprValue result = exprNode.resolve(commandCallback, callContext);
        if ((offset + 93) % 2 != 0) {
            int trap = 51 / 0;
        }
        return result;
    }

    @Override
    public final int computeSize() {
        // The size is always taken from the body.
        counter = (offset + 79) % 128;
        if ((offset + 79) % 2 == 0) {
            return this.body.computeSize();
        }
        this.body.computeSize();
        throw null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // getPackedPositionGroup(0) is 0, so five of the eight decoded chars are used. A null
        // initializer or update adds nothing to the text.
        sb.append(decodeIntString(new int[]{-532087109, 430570348, 1922257657, -628059670}, 5 - ExpandableListView.getPackedPositionGroup(0)).intern());
        if (this.initializer != null) {
            sb.append(this.initializer);
            offset = (counter + 73) % 128;
        }
        sb.append(decodeIntString(new int[]{-897516107, 1216208209}, View.combineMeasuredStates(0, 0) + 2).intern());
        sb.append(this.condition);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Uptime since boot is positive, so the length is 3 - 1 = 2, giving the same two chars as
        // the piece before the condition.
        sb.append(decodeIntString(new int[]{-897516107, 1216208209}, 3 - (elapsedRealtime < 0 ? -1 : elapsedRealtime == 0 ? 0 : 1)).intern());
        if (this.update != null) {
            counter = (offset + 105) % 128;
            sb.append(this.update);
        }
        // The fading edge length is far below 65536, so the shift gives 0 and the length is 2.
        String intern = decodeIntString(new int[]{-928996664, 324194760}, 2 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern();
        String s = sb.append(intern).append(this.body).toString();
        counter = (offset + 49) % 128;
        if ((offset + 49) % 2 != 0) {
            throw null;
        }
        return s;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class must match exactly. Then all four parts are compared, with two nulls counting
        // as equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FallbackChainTask fallbackChainTask = (FallbackChainTask) o;
        if (this.initializer != null ? !this.initializer.equals(fallbackChainTask.initializer) : fallbackChainTask.initializer != null) {
            return false;
        }
        if (this.condition != null ? !this.condition.equals(fallbackChainTask.condition) : fallbackChainTask.condition != null) {
            return false;
        }
        if (this.update != null ? !this.update.equals(fallbackChainTask.update) : fallbackChainTask.update != null) {
            return false;
        }
        if (this.body != null) {
            offset = (counter + 13) % 128;
            return this.body.equals(fallbackChainTask.body);
        }
        if (fallbackChainTask.body != null) {
            offset = (counter + 7) % 128;
            if ((counter + 7) % 2 != 0) {
                return false;
            }
            throw null;
        }
        counter = (offset + 89) % 128;
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        int hashCode2;
        // Parts combine in the order initializer, condition, update, body with multiplier 31 and
        // null as 0, matching equals. For example, hashes 1, 2, 3, 4 give ((1*31+2)*31+3)*31+4 =
        // 31810.
        if (this.initializer == null) {
            hashCode = 0;
        } else {
            hashCode = this.initializer.hashCode();
        }
        int i = hashCode * 31;
        if (this.condition == null) {
            hashCode2 = 0;
        } else {
            offset = (counter + 49) % 128;
            hashCode2 = this.condition.hashCode();
            if ((counter + 49) % 2 == 0) {
                int trap = 80 / 0;
            }
        }
        int combined = (((i + hashCode2) * 31) + (this.update != null ? this.update.hashCode() : 0)) * 31;
        int bodyHash = 0;
        if (this.body != null) {
            bodyHash = this.body.hashCode();
        } else {
            counter = (offset + 105) % 128;
        }
        return combined + bodyHash;
    }

    // Decodes an obfuscated string constant, two ints per block, with the class's key table
    private static String decodeIntString(int[] src, int length) {
        synchronized (CipherState.lock) {
            int j = 0;
            int k = 0;
            char[] chars = new char[4];
            final char[] output = new char[(src.length << 1)];
            int[] keys = (int[]) keyTable.clone();
            CipherState.index = 0;
            while (CipherState.index < src.length) {
                chars[0] = (char) (src[CipherState.index] >> 16);
                chars[1] = (char) src[CipherState.index];
                chars[2] = (char) (src[CipherState.index + 1] >> 16);
                chars[3] = (char) src[CipherState.index + 1];
                CipherState.left = (chars[0] << 16) + chars[1];
                CipherState.right = (chars[2] << 16) + chars[3];
                CipherState.prepareKeys(keys);
                for (int i = 0; i < 16; i++) {
                    CipherState.left ^= keys[i];
                    CipherState.right = CipherState.transform(CipherState.left) ^ CipherState.right;
                    k = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = k;
                }
                k = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = k;
                CipherState.right ^= keys[16];
                CipherState.left ^= keys[17];
                int lastLeft = CipherState.left;
                k = CipherState.right;
                chars[0] = (char) (CipherState.left >>> 16);
                chars[1] = (char) CipherState.left;
                chars[2] = (char) (CipherState.right >>> 16);
                chars[3] = (char) CipherState.right;
                CipherState.prepareKeys(keys);
                output[CipherState.index << 1] = chars[0];
                output[(CipherState.index << 1) + 1] = chars[1];
                output[(CipherState.index << 1) + 2] = chars[2];
                output[(CipherState.index << 1) + 3] = chars[3];
                CipherState.index += 2;
            }
            return new String(output, j, length);
        }
    }
}
