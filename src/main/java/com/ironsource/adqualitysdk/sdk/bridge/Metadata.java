/*
 * An expression node that refers to a variable by name. Each evaluation asks the CommandCallback
 * to look the name up and wraps the result in an ExprValue. Equality and hashing depend on the
 * name alone.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A named variable; evaluating it reads the variable from the script state.
 */
public final class Metadata extends ExprNode {
    private final String name;

    public Metadata(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final ExprValue evaluate(CommandCallback commandCallback, CallContext callContext) {
        // The lookup runs on every evaluation, so a later change to the variable is seen.
        return new ExprValue(commandCallback.lookup(name));
    }

    @Override
    public final String toString() {
        return name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Two nodes with null names are equal, which agrees with hashCode giving 0 for a null
        // name.
        return name != null ? name.equals(((Metadata) o).name) : ((Metadata) o).name == null;
    }

    @Override
    public final int hashCode() {
        return name != null ? name.hashCode() : 0;
    }
}
