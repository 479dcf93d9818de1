/*
 * Models an if/else statement in a rule tree. evaluate turns the condition into a boolean and runs
 * the then branch, or the else branch when one is set; a false condition with no else gives a
 * FALSE value. computeSize and countLinesRun build line counts from the branches' own computeSize,
 * adjusting by one when a branch is a SequenceRule. toString builds text from the condition and
 * branches, and equals and hashCode cover all three parts. The static counters are shared by every
 * instance and updated by the methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class ConditionalRule extends AbstractCharWriter {
    /**
     * Counters shared by all instances; each update stores a value reduced modulo 128, so both
     * stay in 0..127.
     */
    private static int stateLow = 0;
    private static int stateHigh = 1;
    private static char[] decodeTable = {};
    private final ExprNode condition;
    private final Statement thenRule;
    /**
     * May be null; evaluate, computeSize, toString, equals and hashCode all check for that.
     */
    private final Statement elseRule;

    /**
     * mark goes to the superclass; the three parts are kept as the given references.
     */
    public ConditionalRule(final ExprNode condition, final Statement thenRule, final Statement elseRule, final byte mark) {
        super(mark);
        this.condition = condition;
        this.thenRule = thenRule;
        this.elseRule = elseRule;
    }

    @Override
    public final ExprValue evaluate(final CommandCallback callback, final CallContext context) {
        // The condition node is resolved with the same callback and context and read through
        // asBoolean; false selects the else side.
        if (!condition.resolve(callback, context).asBoolean()) {
            if (elseRule != null) {
                int next = stateLow + 59;
                stateHigh = next % 128;
                if (next % 2 != 0) {
                    // The node is pushed onto the callback before the else branch runs, so
                    // countLinesRun can later find it with contains and know the else side was
                    // taken.
                    callback.push(this);
                    return elseRule.evaluate(callback, context);
                }
                callback.push(this);
                elseRule.evaluate(callback, context);
                ((ConditionalRule) null).superHashCode();
                throw null;
            }
            // A false condition with no else branch still yields a value, Boolean.FALSE, rather
            // than null.
            return new ExprValue(Boolean.FALSE);
        }
        int next = stateHigh + 115;
        stateLow = next % 128;
        if (next % 2 == 0) {
            // The then branch runs without a push, so contains(this) stays false for this path in
            // countLinesRun.
            return thenRule.evaluate(callback, context);
        }
        thenRule.evaluate(callback, context);
        throw null;
    }

    @Override
    public final int countLinesRun(final CommandCallback callback) {
        // When this node was pushed, the else branch ran, and the count is 1 if thenRule is a
        // SequenceRule, otherwise 0.
        if (callback.contains(this)) {
            int next = stateHigh + 35;
            stateLow = next % 128;
            return thenRule instanceof SequenceRule ? 1 : 0;
        }
        // Otherwise the then branch ran and its full size is used, less one unless elseRule is a
        // SequenceRule. For example, a then size of 5 with a plain else statement, or with no
        // else, gives 4.
        int n = thenRule.computeSize();
        if (elseRule instanceof SequenceRule) {
            return n;
        }
        int next = stateLow + 107;
        stateHigh = next % 128;
        return n - 1;
    }

    @Override
    public final int computeSize() {
        int next = stateHigh + 119;
        stateLow = next % 128;
        // The size starts from the then branch; an else branch's size is then combined with it.
        int n = thenRule.computeSize();
        if (elseRule != null) {
            next = stateHigh + 43;
            stateLow = next % 128;
            if (next % 2 != 0) {
                n -= elseRule.computeSize();
            } else {
                // On this path the sizes are summed: then 4 plus else 1 gives 5.
                n += elseRule.computeSize();
            }
            // One line is dropped when thenRule is a SequenceRule, so the example above becomes 4.
            // This adjustment happens only when an else branch exists.
            if (thenRule instanceof SequenceRule) {
                n--;
            }
        }
        next = stateLow + 105;
        stateHigh = next % 128;
        if (next % 2 != 0) {
            return n;
        }
        ((ConditionalRule) null).superHashCode();
        throw null;
    }

    @Override
    public final String toString() {
        // Decoded literal pieces are placed around the condition and the then branch. The else
        // part is appended only when elseRule is set.
        StringBuilder sb = new StringBuilder();
        sb.append(decryption("", new int[]{}, true).intern());
        sb.append(condition);
        sb.append(decryption("", new int[]{}, true).intern());
        sb.append(thenRule);
        if (this.elseRule != null) {
            int next = stateHigh + 39;
            stateLow = next % 128;
            // A non-block then branch gets a separator and then an indent before the else text. A
            // SequenceRule then branch gets a decoded separator instead.
            if (!(thenRule instanceof SequenceRule)) {
                sb.append(decryption("", new int[]{}, true).intern());
                appendIndent(sb);
            } else {
                next = stateLow + 75;
                stateHigh = next % 128;
                sb.append((next % 2 == 0 ? decryption("", new int[]{}, false)
                        : decryption("", new int[]{}, true)).intern());
            }
            sb.append(decryption("", new int[]{}, false).intern());
            sb.append(this.elseRule);
        }
        return sb.toString();
    }

    @Override
    public final boolean equals(final Object other) {
        int next = stateHigh + 83;
        stateLow = next % 128;
        if (next % 2 != 0) {
            int failure = 13 / 0;
        }
        // The comparison checks identity, then exact class, then condition, thenRule and elseRule
        // in that order, each one null-aware.
        if (this == other) {
            return true;
        }
        if (other != null) {
            next = stateHigh + 85;
            stateLow = next % 128;
            if (next % 2 != 0) {
                getClass();
                other.getClass();
                ((ConditionalRule) null).superHashCode();
                throw null;
            }
            if (getClass() != other.getClass()) {
                return false;
            }
            ConditionalRule that = (ConditionalRule) other;
            if (condition != null) {
                if (!condition.equals(that.condition)) {
                    return false;
                }
            } else if (that.condition != null) {
                return false;
            }
            if (thenRule != null) {
                if (!thenRule.equals(that.thenRule)) {
                    return false;
                }
            } else if (that.thenRule != null) {
                return false;
            }
            if (elseRule != null) {
                return elseRule.equals(that.elseRule);
            }
            if (that.elseRule == null) {
                return true;
            }
            next = stateLow + 19;
            stateHigh = next % 128;
            if (next % 2 == 0) {
                int failure = 75 / 0;
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The three parts are combined with multiplier 31, and a null part counts as 0. Hashes c,
        // t and e give (c*31 + t)*31 + e.
        int h;
        if (this.condition != null) {
            int next = stateLow + 121;
            stateHigh = next % 128;
            if (next % 2 == 0) {
                this.condition.hashCode();
                ((ConditionalRule) null).superHashCode();
                throw null;
            }
            h = this.condition.hashCode();
        } else {
            h = 0;
        }
        h *= 31;
        h += (this.thenRule != null ? this.thenRule.hashCode() : 0);
        h *= 31;
        int elseHash = 0;
        if (this.elseRule != null) {
            int next = stateLow + 91;
            stateHigh = next % 128;
            if (next % 2 == 0) {
                this.elseRule.hashCode();
                throw null;
            }
            elseHash = this.elseRule.hashCode();
        } else {
            int next = stateHigh + 61;
            stateLow = next % 128;
        }
        return h + elseHash;
    }

    // Decodes a slice of the decode table: bit-unpacking, rotation, optional reversal and offset.
    private static String decryption(String header, int[] segments, boolean bool) {
        try {
            byte[] h = header != null ? header.getBytes("") : null;
            String result;
            // This runs under DecodeState.lock because the loop index is the shared static
            // DecodeState.index.
            synchronized (DecodeState.lock) {
                // segments holds the table offset, the length, the amount to subtract and the
                // rotation count, in that order.
                int off = segments[0];
                int len = segments[1];
                int subtract = segments[2];
                int modifier = segments[3];
                char[] src = decodeTable;
                char[] res = new char[len];
                System.arraycopy(src, off, res, 0, len);
                if (h != null) {
                    char[] second = new char[len];
                    DecodeState.index = 0;
                    char previous = '\0';
                    while (DecodeState.index < len) {
                        if (h[DecodeState.index] == 1) {
                            // Each output char is twice the table char, plus the header bit when
                            // it is 1, minus the previous output char. So each char depends on all
                            // the chars before it.
                            second[DecodeState.index] = (char) ((res[DecodeState.index] << 1) + 1 - previous);
                        } else {
                            second[DecodeState.index] = (char) ((res[DecodeState.index] << 1) - previous);
                        }
                        previous = second[DecodeState.index];
                        DecodeState.index++;
                    }
                    res = second;
                }
                if (modifier > 0) {
                    char[] prime = new char[len];
                    System.arraycopy(res, 0, prime, 0, len);
                    // This rotates left by modifier. With len 5 and modifier 2, chars 2..4 move to
                    // the front and chars 0..1 move to the end.
                    int pivot = len - modifier;
                    System.arraycopy(prime, 0, res, pivot, modifier);
                    System.arraycopy(prime, modifier, res, 0, pivot);
                }
                if (bool) {
                    char[] revChars = new char[len];
                    DecodeState.index = 0;
                    while (DecodeState.index < len) {
                        revChars[DecodeState.index] = res[len - DecodeState.index - 1];
                        DecodeState.index++;
                    }
                    res = revChars;
                }
                // The subtraction runs last, after any rotation and reversal.
                if (subtract > 0) {
                    DecodeState.index = 0;
                    while (DecodeState.index < len) {
                        res[DecodeState.index] = (char) (res[DecodeState.index] - segments[2]);
                        DecodeState.index++;
                    }
                }
                result = new String(res);
            }
            return result;
        } catch (Throwable thrown) {
            // Any failure, including checked exceptions such as one from getBytes, is rethrown as
            // is rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
