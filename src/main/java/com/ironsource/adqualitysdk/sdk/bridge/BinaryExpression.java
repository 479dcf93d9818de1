/*
 * Models an expression node with two operand nodes and an operator label that each subclass
 * supplies. toString writes left, a decoded separator, getLabel(), a second decoded separator,
 * then right. equals and hashCode look only at the two operands and treat null operands as valid
 * values. decode rebuilds each separator under CharDecodeState.lock, because its working fields
 * are static and shared. Most methods also update the static counters flowState and flowToggle.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

/**
 * equals requires the exact same runtime class, so two subclasses with equal operands are still
 * unequal.
 */
public abstract class BinaryExpression extends ExprNode {
    /**
     * decode reads shortTable only when byteTable is null, and uses the same index arithmetic for
     * both tables.
     */
    private static short[] shortTable;
    // Opaque control-flow counters
    private static int flowState = 0;
    private static int flowToggle = 1;
    /**
     * decode adds this to tableIndex before indexing a table, both for the length entry and for
     * the starting character index.
     */
    private static int tableOffset = -1260101218;
    /**
     * decode adds this to lengthSeed to get the output length; a sum of exactly -1 means the
     * length is read from a table instead.
     */
    private static int lengthOffset = 2;
    /**
     * decode adds this to charSeed to make the first output character, and the char cast keeps
     * only the low 16 bits.
     */
    private static int charBase = -2108541867;
    private static byte[] byteTable = {0};
    /**
     * Either operand may be null; equals, hashCode and toString all handle a null operand.
     */
    private final ExprNode left;
    private final ExprNode right;

    /**
     * Stores both references as given, with no null check and no copy.
     */
    public BinaryExpression(ExprNode left, ExprNode right) {
        this.left = left;
        this.right = right;
    }

    public final ExprNode getLeft() {
        int next = flowState + 51;
        flowToggle = next % 128;
        ExprNode node = this.left;
        if (next % 2 == 0) {
            ((BinaryExpression) null).superHashCode();
            throw null;
        }
        int step = flowState + 41;
        flowToggle = step % 128;
        if (step % 2 == 0) {
            int unused = 93 / 0;
        }
        return node;
    }

    public final ExprNode getRight() {
        int next = flowState + 125;
        flowToggle = next % 128;
        ExprNode node = this.right;
        if (next % 2 == 0) {
            ((BinaryExpression) null).superHashCode();
            throw null;
        }
        return node;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.ExprNode
    public String toString() {
        // StringBuilder.append(Object) writes "null" for a null operand, so rendering never fails
        // on a missing side; intern() returns the pooled copy of each decoded separator.
        String str = new StringBuilder().append(this.left)
                .append(decode((short) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        View.getDefaultSize(0, 0) + 2108541899, -1 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                        1260101218 - ExpandableListView.getPackedPositionGroup(0L), (byte) TextUtils.indexOf("", "", 0))
                        .intern()).append(getLabel())
                .append(decode((short) (-1 - MotionEvent.axisFromString("")),
                        2108541899 - ExpandableListView.getPackedPositionGroup(0L),
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) - 1,
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1260101218,
                        (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 1)).intern()).append(this.right).toString();
        int next = flowToggle + 101;
        flowState = next % 128;
        if (next % 2 != 0) {
            int unused = 13 / 0;
        }
        return str;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // An identity match returns true before any class or operand checks run.
        if (this == obj) {
            int next = flowState + 119;
            flowToggle = next % 128;
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            BinaryExpression binaryExpression = (BinaryExpression) obj;
            // A null left operand matches only another null left operand.
            if (this.left == null) {
                if (binaryExpression.left != null) {
                    return false;
                }
            } else {
                int next = flowState + 53;
                flowToggle = next % 128;
                if (next % 2 == 0) {
                    this.left.equals(binaryExpression.left);
                    ((BinaryExpression) null).superHashCode();
                    throw null;
                }
                if (!this.left.equals(binaryExpression.left)) {
                    return false;
                }
            }
            // The right operand follows the same null rule, and its result decides equality once
            // the left operands have matched.
            if (this.right != null) {
                return this.right.equals(binaryExpression.right);
            }
            return binaryExpression.right == null;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Computes 31 * leftHash + rightHash, with 0 for a null side; for example, 2 and 5 give
        // 67, and large values wrap silently in int arithmetic.
        int leftHash = this.left != null ? this.left.hashCode() : 0;
        int base = leftHash * 31;
        int rightHash = 0;
        if (this.right != null) {
            int next = flowToggle + 31;
            flowState = next % 128;
            if (next % 2 != 0) {
                this.right.hashCode();
                ((BinaryExpression) null).superHashCode();
                throw null;
            }
            rightHash = this.right.hashCode();
        } else {
            int next = flowState + 27;
            flowToggle = next % 128;
        }
        int result = base + rightHash;
        int step = flowToggle + 1;
        flowState = step % 128;
        return result;
    }

    // Decodes an obfuscated string constant.
    private static String decode(short adjust, int charSeed, int lengthSeed, int tableIndex, byte key) {
        String result;
        // All CharDecodeState fields are static, so the whole decode must hold the lock to stop
        // threads from overwriting each other's cursor and key.
        synchronized (CharDecodeState.lock) {
            StringBuilder builder = new StringBuilder();
            int length = lengthSeed + lengthOffset;
            boolean lengthFromTable = length == -1;
            if (lengthFromTable) {
                if (byteTable != null) {
                    length = (byte) (byteTable[tableOffset + tableIndex] + lengthOffset);
                } else {
                    length = (short) (shortTable[tableOffset + tableIndex] + lengthOffset);
                }
            }
            // A length of zero or below skips the loop and returns an empty string.
            if (length > 0) {
                // The cursor starts at the last table entry of the run and counts down; the extra
                // 1 steps past the length entry when the length came from the table.
                CharDecodeState.index = tableIndex + length - 2 + tableOffset + (lengthFromTable ? 1 : 0);
                CharDecodeState.key = key;
                CharDecodeState.current = (char) (charSeed + charBase);
                builder.append(CharDecodeState.current);
                CharDecodeState.previous = CharDecodeState.current;
                CharDecodeState.counter = 1;
                while (CharDecodeState.counter < length) {
                    if (byteTable != null) {
                        byte entry = byteTable[CharDecodeState.index--];
                        // Each next char is the previous char plus ((entry + adjust) narrowed to a
                        // byte, then XORed with key), so each output char depends on the one
                        // before it.
                        CharDecodeState.current = (char) (CharDecodeState.previous + ((byte) (entry + adjust) ^ CharDecodeState.key));
                    } else {
                        short entry = shortTable[CharDecodeState.index--];
                        CharDecodeState.current = (char) (CharDecodeState.previous + ((short) (entry + adjust) ^ CharDecodeState.key));
                    }
                    builder.append(CharDecodeState.current);
                    CharDecodeState.previous = CharDecodeState.current;
                    CharDecodeState.counter++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    /**
     * Returns the operator text that toString places between the two separators.
     */
    public abstract String getLabel();

    /**
     * Returns Object's identity hash, bypassing the operand-based override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
