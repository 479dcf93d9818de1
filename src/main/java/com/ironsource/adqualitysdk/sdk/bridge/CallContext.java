/*
 * Holds a script's global scope and, for a connector entry, a tag and a scheduler. dispatch looks
 * a name up in the globals and invokes it only when the value is a Descriptor, so unknown names
 * and non-functions are skipped without error. Context, params and messages go through the
 * scheduler, and become null or no-ops when there is none. cancel stops every later dispatch.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The context a script runs in; holds the global names that the script reads.
 */
public class CallContext {
    private final CommandCallback globals;
    private String tag;
    private TaskScheduler scheduler;
    /**
     * volatile, so a cancel on one thread stops dispatch on another; a dispatch that has already
     * passed the check still runs to the end.
     */
    private volatile boolean cancelled;

    public CallContext() {
        // Built from null, where the connector constructor passes the router's bindings; tag and
        // scheduler stay null.
        globals = new CommandCallback(null);
    }

    /**
     * The scope of one config entry of a connector: named after the entry, it sees what the
     * connector's router binds.
     */
    CallContext(TaskScheduler scheduler, DataProvider data, AdapterBase adapter, TaskWrapper task, ConnectorRequest.Router router) {
        this.globals = new CommandCallback(router.bindings);
        // The tag is the entry's name, which execute dispatches later, so the entry's function
        // must be bound under that same name.
        this.tag = task.entry.getName();
        this.scheduler = scheduler;
    }

    public CommandCallback getGlobals() {
        return globals;
    }

    // The name this context's log lines go under.
    public String getTag() {
        return tag;
    }

    // Calls the script function held under the name, if there is one.
    public void dispatch(String name, List<Object> args) {
        if (cancelled) {
            return;
        }
        Object function = globals.lookup(name);
        // A value that is not a Descriptor, including null for an unbound name, is skipped without
        // error.
        if (function instanceof Descriptor) {
            ((Descriptor) function).invoke(globals, this, args);
        }
    }

    public Object resolveName(String name) {
        return globals.lookup(name);
    }

    /** Runs the scope's entry: the script function bound under the entry's name. */
    void execute() {
        // Passes a new, empty argument list on each run.
        dispatch(tag, new ArrayList<Object>());
    }

    /** From now on the scope runs nothing. */
    void cancel() {
        cancelled = true;
    }

    TaskScheduler getScheduler() {
        return scheduler;
    }

    Context getContext() {
        return scheduler != null ? scheduler.getContext() : null;
    }

    JSONObject getParams() {
        return scheduler != null ? scheduler.getParams() : null;
    }

    /** Runs a script callback later, on the main thread. */
    void post(JsCallbackTask task) {
        // Goes straight to MainThread, whether or not the scope has been cancelled.
        MainThread.post(task);
    }

    /** Hands a script's message to the connector's event dispatcher; its answer is not awaited. */
    void sendMessage(String name, JSONObject data) {
        if (scheduler != null) {
            // Does nothing without a scheduler, which is the case for contexts built with the
            // public constructor.
            scheduler.getEventDispatcher().handle(name, data);
        }
    }
}
