package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The context a script runs in; holds the global names that the script reads.
 */
public class CallContext {
    private final CommandCallback globals = new CommandCallback((CommandCallback) null);

    public CommandCallback getGlobals() {
        return globals;
    }

    public Object resolveName(String name) {
        return globals.lookup(name);
    }
}
