/*
 * Records a name the called object lacks. dispatch logs the kind joined directly to the name, then
 * stores the name in the script callback under the kind as key.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The fallback for a name that the called object does not hold: the script's callback is told the
 * name under the kind of call, and the log has it under the caller's tag.
 */
final class Dispatcher {
    private final CommandCallback callback;
    private final String kind;
    private final String name;

    Dispatcher(CallContext scope, CommandCallback callback, String kind, String name) {
        this.callback = callback;
        this.kind = kind;
        this.name = name;
    }

    void dispatch(String tag) {
        Logger.log(tag, kind + name);
        // put writes to the nearest scope that already holds the kind, otherwise to the callback's
        // own scope. A second dispatch of the same kind replaces the earlier name.
        callback.put(kind, name);
    }
}
