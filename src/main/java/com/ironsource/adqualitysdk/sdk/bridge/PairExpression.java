/*
 * Binds a name to a value: evaluate resolves the right node, stores the result in the callback
 * under the left metadata's name, and returns that same ExprValue so the binding can itself be
 * used as a value. toString writes left, a decoded separator, then right. equals and hashCode
 * compare both sides with null-safe checks. decode uses the same paired-char rounds as
 * FieldExpression with its own keys, under the shared TeaPairState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

/**
 * The left side is Metadata rather than an ExprNode, so it is never evaluated; only its getName()
 * result is used.
 */
public final class PairExpression extends ExprNode {
    // Opaque control-flow counters
    private static int flowState = 0;
    private static int flowToggle = 1;
    /**
     * These keys differ from FieldExpression's, so the same encoded text decodes differently in
     * each class.
     */
    private static char key2 = '\uf99a';
    private static char key1 = '\ud7ac';
    private static char key3 = '\u905b';
    private static char key0 = '\ud00d';
    private final Metadata left;
    private final ExprNode right;

    public PairExpression(Metadata left, ExprNode right) {
        this.left = left;
        this.right = right;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.ExprNode
    public final ExprValue evaluate(CommandCallback callback, CallContext scope) {
        int next = flowState + 7;
        flowToggle = next % 128;
        // The right side is fully resolved before the binding is written, so the stored value is
        // always computed first.
        ExprValue resolve = this.right.resolve(callback, scope);
        callback.put(this.left.getName(), resolve.getValue());
        int step = flowToggle + 41;
        flowState = step % 128;
        // Returns the wrapper from resolve unchanged rather than a new ExprValue.
        return resolve;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.ExprNode
    public final String toString() {
        // StringBuilder.append(Object) renders a null side as "null", so toString does not depend
        // on either field being set.
        String str = new StringBuilder().append(this.left)
                .append(decode("\uc2d7\u3e39\ud2c4\uda65", TextUtils.indexOf("", '0', 0, 0) + 4).intern()).append(this.right)
                .toString();
        int next = flowState + 121;
        flowToggle = next % 128;
        return str;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            int next = flowToggle + 103;
            flowState = next % 128;
            if (next % 2 != 0) {
                ((PairExpression) null).superHashCode();
                throw null;
            }
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PairExpression pairExpression = (PairExpression) obj;
        // A null left matches only a null left; otherwise Metadata.equals decides.
        boolean leftMatches = this.left != null ? this.left.equals(pairExpression.left) : pairExpression.left == null;
        if (!leftMatches) {
            int next = flowToggle + 67;
            flowState = next % 128;
            if (next % 2 == 0) {
                return false;
            }
            ((PairExpression) null).superHashCode();
            throw null;
        }
        // The right side follows the same null-safe rule and gives the final answer.
        if (this.right != null) {
            return this.right.equals(pairExpression.right);
        }
        if (pairExpression.right == null) {
            int next = flowState + 109;
            flowToggle = next % 128;
            return next % 2 != 0;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines the two sides as 31 * leftHash + rightHash, with 0 for null; for example, a
        // left hash of 1 and a null right give 31.
        int leftHash = this.left != null ? this.left.hashCode() : 0;
        int base = leftHash * 31;
        int rightHash = 0;
        if (this.right != null) {
            int next = flowState + 59;
            flowToggle = next % 128;
            if (next % 2 == 0) {
                this.right.hashCode();
                ((PairExpression) null).superHashCode();
                throw null;
            }
            rightHash = this.right.hashCode();
            int step = flowState + 77;
            flowToggle = step % 128;
        }
        return base + rightHash;
    }

    /**
     * Returns the binding's name holder, which evaluate reads through getName().
     */
    public final Metadata getLeft() {
        int next = flowState + 83;
        flowToggle = next % 128;
        Metadata metadata = this.left;
        int step = flowToggle + 1;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return metadata;
    }

    // Decodes an obfuscated string constant.
    private static String decode(String str, int length) {
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        String result;
        // The cursor lives in TeaPairState and is shared with FieldExpression, so the
        // whole decode must run under that lock.
        synchronized (TeaPairState.lock) {
            char[] cArr = new char[charArray.length];
            TeaPairState.cursor = 0;
            char[] cArr2 = new char[2];
            // Two chars are consumed per step, so the encoded input must have an even length.
            while (TeaPairState.cursor < charArray.length) {
                cArr2[0] = charArray[TeaPairState.cursor];
                cArr2[1] = charArray[TeaPairState.cursor + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    cArr2[1] = (char) (cArr2[1] - ((sum + cArr2[0]) ^ ((cArr2[0] << 4) + key2) ^ ((cArr2[0] >>> 5) + key3)));
                    cArr2[0] = (char) (cArr2[0] - ((sum + cArr2[1]) ^ ((cArr2[1] << 4) + key0) ^ ((cArr2[1] >>> 5) + key1)));
                    sum -= 40503;
                }
                cArr[TeaPairState.cursor] = cArr2[0];
                cArr[TeaPairState.cursor + 1] = cArr2[1];
                TeaPairState.cursor += 2;
            }
            // The length argument trims the decoded pairs to the real text, dropping a padding
            // char when the text length is odd.
            result = new String(cArr, 0, length);
        }
        return result;
    }

    /**
     * Returns Object's identity hash rather than the field-based hashCode above.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
