/*
 * Single-method contract: a script names a command and passes arguments, a scope, a request and a
 * callback.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * An object that a script calls by name: invoke runs the named command with the script's
 * arguments and hands back its result.
 */
public interface Invocable {
    Object invoke(CallContext scope, String name, List<Object> args, AdapterRequest request, CommandCallback callback);
}
