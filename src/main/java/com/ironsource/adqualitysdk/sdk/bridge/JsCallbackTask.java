package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;

/**
 * Runs a script function, later, with the callback and context it was handed.
 */
final class JsCallbackTask implements Runnable {
    private final Descriptor function;
    private final CommandCallback callback;
    private final CallContext context;

    JsCallbackTask(Descriptor function, CommandCallback callback, CallContext context) {
        this.function = function;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        function.invoke(callback, context, new ArrayList<>());
    }
}
