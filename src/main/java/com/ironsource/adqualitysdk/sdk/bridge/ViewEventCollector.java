/*
 * Keeps the argument list, descriptor, command callback and call context given at construction in
 * final fields, and adds no behaviour of its own to JsResult.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;

/**
 * A collector of view events bound to a script function, its arguments, callback and context.
 */
final class ViewEventCollector extends JsResult {
    private final ArrayList args;
    private final Descriptor descriptor;
    private final CommandCallback callback;
    private final CallContext scope;

    ViewEventCollector(ArrayList args, Descriptor descriptor, CommandCallback callback, CallContext scope) {
        this.args = args;
        this.descriptor = descriptor;
        this.callback = callback;
        this.scope = scope;
    }
}
