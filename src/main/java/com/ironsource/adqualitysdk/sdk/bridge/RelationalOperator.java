/*
 * Evaluates both operands to numbers and turns their ordering into a boolean ExprValue, with each
 * subclass choosing which results of compare count as true.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * An ordering comparison of two numbers; subclasses say which comparison results hold.
 */
public abstract class RelationalOperator extends BinaryExpression {
    public RelationalOperator(ExprNode left, ExprNode right) {
        super(left, right);
    }

    /**
     * comparison is negative, zero or positive, as from Double.compare or Long.compare.
     */
    abstract boolean matchesComparison(int comparison);

    @Override
    public ExprValue evaluate(CommandCallback commandCallback, CallContext callContext) {
        Number left = getLeft().resolve(commandCallback, callContext).asNumber();
        Number right = getRight().resolve(commandCallback, callContext).asNumber();
        return new ExprValue(matchesComparison(compare(left, right)));
    }

    // Compares as doubles when either side is a Double, else as longs.
    static int compare(Number left, Number right) {
        // For 3 against 2.5 the doubles 3.0 and 2.5 give a positive result, where longs would
        // compare 3 with 2. A Float is not a Double, so 2.5f against 2 compares 2 with 2 and gives
        // 0.
        if (left instanceof Double || right instanceof Double) {
            return Double.compare(left.doubleValue(), right.doubleValue());
        }
        return Long.compare(left.longValue(), right.longValue());
    }
}
