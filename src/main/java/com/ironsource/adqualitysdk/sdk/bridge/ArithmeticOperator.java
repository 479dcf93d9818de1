/*
 * Resolves both operands, turns each into a Number, passes them to the subclass's calculate, and
 * wraps the result in an ExprValue. The left operand is always resolved before the right, so any
 * side effects of resolving run in that order.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A binary operator on two numbers; subclasses supply the calculation and the label.
 */
public abstract class ArithmeticOperator extends BinaryExpression {
    public ArithmeticOperator(ExprNode left, ExprNode right) {
        super(left, right);
    }

    public abstract Number calculate(Number left, Number right);

    @Override
    public ExprValue evaluate(CommandCallback commandCallback, CallContext callContext) {
        Number left = getLeft().resolve(commandCallback, callContext).asNumber();
        Number right = getRight().resolve(commandCallback, callContext).asNumber();
        return new ExprValue(calculate(left, right));
    }
}
