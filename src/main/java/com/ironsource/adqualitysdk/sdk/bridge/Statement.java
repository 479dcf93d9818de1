/*
 * Supplies single-line defaults: computeSize returns 1 and countLinesRun returns 0 whatever the
 * callback's state, so a subclass taking more lines overrides both.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A statement of a script. computeSize counts the lines the statement takes (one for a plain
 * statement) and countLinesRun the lines of it already run in the given state.
 */
public abstract class Statement extends ExprNode {
    public int countLinesRun(CommandCallback commandCallback) {
        return 0;
    }

    public int computeSize() {
        return 1;
    }
}
