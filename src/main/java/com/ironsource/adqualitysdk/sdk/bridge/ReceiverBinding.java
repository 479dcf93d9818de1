/*
 * Binds a script function with its callback, scope and bound arguments. onReceive either calls the
 * function directly or hands the work to TaskRunner as a ReceiverTask. handleReceive is static, so
 * the task can take the same path from its own thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * A broadcast receiver bound to a script function: each broadcast goes to the function with the
 * receiver, the context and the intent in front of the script's arguments, at once or in a task.
 */
final class ReceiverBinding extends BroadcastReceiver {
    final Descriptor descriptor;
    final CommandCallback callback;
    final CallContext scope;
    final List<Object> args;
    private final boolean useMainThread;

    ReceiverBinding(ViewEventBridge viewEventBridge, boolean useMainThread, Descriptor descriptor, CommandCallback callback, CallContext scope, List<Object> args) {
        this.useMainThread = useMainThread;
        this.descriptor = descriptor;
        this.callback = callback;
        this.scope = scope;
        this.args = args;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // When useMainThread is true, the function runs on the thread that delivers the broadcast,
        // before onReceive returns.
        if (useMainThread) {
            handleReceive(this, callback, descriptor, args, scope, context, intent);
        } else {
            // Otherwise onReceive returns at once, and the function runs later with the context
            // and intent that the task holds.
            TaskRunner.execute(new ReceiverTask(this, context, intent));
        }
    }

    static void handleReceive(ReceiverBinding binding, CommandCallback callback, Descriptor descriptor, List<Object> args, CallContext scope, Context context, Intent intent) {
        // The descriptor's return value is discarded, so a broadcast gets no result back from the
        // script.
        descriptor.invoke(callback, scope, ViewEventBridge.buildArgs(args, binding, context, intent));
    }
}
