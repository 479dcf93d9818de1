/*
 * Builds a member-access node: evaluate resolves the target node, then gets the named member
 * either from a CallContext or from a field declared on the value's runtime class. Any failure
 * while reading the field gives an ExprValue holding null, not an exception. toString writes the
 * target, a decoded separator and the field name. decode reverses a TEA-style cipher over pairs of
 * chars under TeaPairState.lock, whose cursor is shared with PairExpression.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

/**
 * Reads a named member from the value of its target node: a CallContext is asked by name, and any
 * other object is read by reflection.
 */
public final class FieldExpression extends ExprNode {
    // Opaque control-flow counters
    private static int flowState = 0;
    private static int flowToggle = 1;
    /**
     * Round keys for decode: key2 and key3 update the second char of each pair, and key0 and key1
     * update the first.
     */
    private static char key2 = '\ue224';
    private static char key1 = '\ue4fc';
    private static char key3 = '\ud714';
    private static char key0 = '\u0215';
    /**
     * Must be non-null, because evaluate, toString and resolve call it outside any null guard or
     * try block.
     */
    private final ExprNode target;
    private final String fieldName;

    public FieldExpression(ExprNode target, String fieldName) {
        this.target = target;
        this.fieldName = fieldName;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.ExprNode
    public final ExprValue evaluate(CommandCallback callback, CallContext scope) {
        int next = flowState + 125;
        flowToggle = next % 128;
        // The target is resolved outside the try block, so an exception from the target itself
        // propagates to the caller.
        Object value = this.target.resolve(callback, scope).getValue();
        // A CallContext value never reaches reflection; its resolveName result is wrapped as is.
        if (value instanceof CallContext) {
            ExprValue result = new ExprValue(((CallContext) value).resolveName(this.fieldName));
            int step = flowToggle + 21;
            flowState = step % 128;
            return result;
        }
        // Fall back to reading a declared field reflectively
        try {
            // getDeclaredField finds only fields declared on the exact runtime class, not
            // inherited ones; a missing field, a non-public field or a null value throws and is
            // caught below.
            return new ExprValue(value.getClass().getDeclaredField(this.fieldName).get(value));
        } catch (Exception e) {
            // Every failure from the reflective read is reported the same way, as an ExprValue
            // holding null.
            return new ExprValue(null);
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.ExprNode
    public final String toString() {
        String str = new StringBuilder().append(this.target.toString())
                .append(decode("\u8baa\ue6ee", 1 - (ViewConfiguration.getTouchSlop() >> 8)).intern()).append(this.fieldName)
                .toString();
        int next = flowToggle + 93;
        flowState = next % 128;
        if (next % 2 != 0) {
            int unused = 12 / 0;
        }
        return str;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality needs the same runtime class, then a null-safe match on both the target and the
        // field name.
        if (obj != null && getClass() == obj.getClass()) {
            FieldExpression fieldExpression = (FieldExpression) obj;
            if (this.target != null) {
                int next = flowToggle + 31;
                flowState = next % 128;
                if (!this.target.equals(fieldExpression.target)) {
                    int step = flowToggle + 49;
                    flowState = step % 128;
                    return false;
                }
            } else if (fieldExpression.target != null) {
                return false;
            }
            if (this.fieldName != null) {
                return this.fieldName.equals(fieldExpression.fieldName);
            }
            if (fieldExpression.fieldName == null) {
                int next = flowToggle + 29;
                flowState = next % 128;
                if (next % 2 == 0) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int next = flowState + 43;
        flowToggle = next % 128;
        if (next % 2 == 0) {
            int unused = 54 / 0;
        }
        // Uses the same 31 * targetHash + nameHash scheme as equals' two fields, with 0 for a null
        // field.
        int targetHash = this.target != null ? this.target.hashCode() : 0;
        int base = targetHash * 31;
        int nameHash = 0;
        if (this.fieldName != null) {
            nameHash = this.fieldName.hashCode();
        }
        int result = base + nameHash;
        int step = flowToggle + 23;
        flowState = step % 128;
        return result;
    }

    // Decodes an obfuscated string constant.
    private static String decode(String str, int length) {
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        String result;
        synchronized (TeaPairState.lock) {
            char[] cArr = new char[charArray.length];
            TeaPairState.cursor = 0;
            char[] cArr2 = new char[2];
            // Reads two chars per step, so the input length must be even; an odd length would
            // index past the end.
            while (TeaPairState.cursor < charArray.length) {
                cArr2[0] = charArray[TeaPairState.cursor];
                cArr2[1] = charArray[TeaPairState.cursor + 1];
                int sum = 58224;
                // Runs sixteen inverse rounds; sum starts at 58224 and drops by 40503 each round,
                // so after the first round it is 17721.
                for (int round = 0; round < 16; round++) {
                    cArr2[1] = (char) (cArr2[1] - ((sum + cArr2[0]) ^ ((cArr2[0] << 4) + key2) ^ ((cArr2[0] >>> 5) + key3)));
                    cArr2[0] = (char) (cArr2[0] - ((sum + cArr2[1]) ^ ((cArr2[1] << 4) + key0) ^ ((cArr2[1] >>> 5) + key1)));
                    sum -= 40503;
                }
                cArr[TeaPairState.cursor] = cArr2[0];
                cArr[TeaPairState.cursor + 1] = cArr2[1];
                TeaPairState.cursor += 2;
            }
            // Only the first length chars are kept, which drops any padding char; a length above
            // the array size would throw.
            result = new String(cArr, 0, length);
        }
        return result;
    }
}
