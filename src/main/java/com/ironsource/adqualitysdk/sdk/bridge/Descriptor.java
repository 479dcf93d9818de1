/*
 * Abstract base for callable script functions. Subclasses implement invoke; describe falls back to
 * toString unless a subclass overrides it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * A script function: invoked with the script's callback, a context and arguments, it gives the
 * function's result.
 */
public abstract class Descriptor {
    public abstract ExprValue invoke(CommandCallback callback, CallContext scope, List<Object> args);

    // Names the function in log messages.
    public Object describe() {
        return toString();
    }
}
