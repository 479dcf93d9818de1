package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * The context a script runs in; holds the global names that the script reads.
 */
public class CallContext {
    private final CommandCallback globals = new CommandCallback((CommandCallback) null);
    private String tag;

    public CommandCallback getGlobals() {
        return globals;
    }

    // The name this context's log lines go under.
    public String getTag() {
        return tag;
    }

    // Calls the script function held under the name, if there is one.
    public void dispatch(String name, List<Object> args) {
        Object function = globals.lookup(name);
        if (function instanceof Descriptor) {
            ((Descriptor) function).invoke(globals, this, args);
        }
    }

    public Object resolveName(String name) {
        return globals.lookup(name);
    }
}
