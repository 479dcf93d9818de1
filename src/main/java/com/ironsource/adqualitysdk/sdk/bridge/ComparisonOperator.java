/*
 * Base class for equality-style binary operators. evaluate resolves both operands and then hands
 * them to one of three subclass tests, chosen by the operands' types.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * An equality test of two values: numbers by their comparison result, strings by their text and
 * anything else by reference.
 */
public abstract class ComparisonOperator extends BinaryExpression {
    public ComparisonOperator(ExprNode left, ExprNode right) {
        super(left, right);
    }

    abstract boolean matchesComparison(int comparison);

    abstract boolean matchesText(String left, String right);

    abstract boolean matchesReference(Object left, Object right);

    @Override
    public ExprValue evaluate(CommandCallback commandCallback, CallContext callContext) {
        ExprValue left = getLeft().resolve(commandCallback, callContext);
        ExprValue right = getRight().resolve(commandCallback, callContext);
        // Numbers are checked first: when both sides have a numeric form, the result of
        // RelationalOperator.compare is passed on. matchesText is therefore reached only when at
        // least one side has no number.
        if (left.asNumber() != null && right.asNumber() != null) {
            return new ExprValue(matchesComparison(RelationalOperator.compare(left.asNumber(), right.asNumber())));
        }
        // Text is compared only when both raw values are Strings. Mixed types, other types and
        // null all fall through to matchesReference.
        if (left.getValue() instanceof String && right.getValue() instanceof String) {
            return new ExprValue(matchesText((String) left.getValue(), (String) right.getValue()));
        }
        return new ExprValue(matchesReference(left.getValue(), right.getValue()));
    }
}
