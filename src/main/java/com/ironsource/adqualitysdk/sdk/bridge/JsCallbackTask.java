/*
 * Holds a Descriptor with its callback and scope, so the call can be deferred to whichever thread
 * runs this Runnable.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;

/**
 * Runs a script function, later, with the callback and scope it was handed.
 */
final class JsCallbackTask implements Runnable {
    private final Descriptor function;
    private final CommandCallback callback;
    private final CallContext scope;

    JsCallbackTask(Descriptor function, CommandCallback callback, CallContext scope) {
        this.function = function;
        this.callback = callback;
        this.scope = scope;
    }

    @Override
    public void run() {
        // A new empty argument list is built on each run, so nothing a callee adds carries over
        // into a later run.
        function.invoke(callback, scope, new ArrayList<>());
    }
}
