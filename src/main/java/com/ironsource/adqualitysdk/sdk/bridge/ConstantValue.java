/*
 * Wraps one fixed value as an expression node. Each evaluate call returns a new ExprValue around
 * that value. Text form, equality and hashing all follow the wrapped value, with null treated as
 * its own case.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public class ConstantValue<T> extends ExprNode {
    private final T value;

    public ConstantValue(T value) {
        this.value = value;
    }

    @Override
    public final ExprValue evaluate(CommandCallback context, CallContext callerContext) {
        return new ExprValue(this.value);
    }

    @Override
    public String toString() {
        return this.value + "";
    }

    @Override
    public boolean equals(Object o2) {
        if (this == o2) {
            return true;
        }
        if (o2 != null && getClass() == o2.getClass()) {
            ConstantValue that = (ConstantValue) o2;
            // Two constants are equal only when they are the same class and hold equal values; two
            // null values count as equal.
            return this.value != null ? this.value.equals(that.value) : that.value == null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.value != null ? this.value.hashCode() : 0;
    }
}
