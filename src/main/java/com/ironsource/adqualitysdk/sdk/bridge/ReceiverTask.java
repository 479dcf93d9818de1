/*
 * Runs one broadcast delivery off the receiving call. runTask hands the binding's callback,
 * descriptor, arguments and scope, together with the received context and intent, to
 * ReceiverBinding.handleReceive.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;

final class ReceiverTask extends AsyncTask {
    private ReceiverBinding binding;
    private Context context;
    private Intent intent;

    ReceiverTask(ReceiverBinding receiverBinding, Context context, Intent intent) {
        this.binding = receiverBinding;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void runTask() {
        ReceiverBinding.handleReceive(this.binding, this.binding.callback, this.binding.descriptor, this.binding.args, this.binding.scope, this.context, this.intent);
    }
}
