/*
 * Holds a FetchTask together with the callback and result source it needs, so the fetch can be run
 * again later. Running it calls fetchAndSend with exactly those stored values.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** A report that waited for the network: its fetch runs again once ReportClient is online. */
final class PendingFetchTask extends SafeRunnable {
    private final FetchTask task;
    private final ReportCallback callback;
    private final EventReporter.ResultSource source;

    PendingFetchTask(FetchTask task, ReportCallback callback, EventReporter.ResultSource source) {
        this.task = task;
        this.callback = callback;
        this.source = source;
    }

    @Override
    public void safeRun() {
        task.fetchAndSend(callback, source);
    }
}
