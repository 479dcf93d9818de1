/*
 * Runs a loaded connector in a fixed order: it reports the STARTED status under the connector's
 * name to the validator, then starts the scheduler.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Starts a loaded connector's scripts and tells the validator the connector started. */
final class LoadTask extends SafeRunnable {
    private final InitValidator validator;
    private final String name;
    private final TaskScheduler scheduler;

    LoadTask(InitValidator validator, String name, TaskScheduler scheduler, boolean fromCache) {
        this.validator = validator;
        this.name = name;
        this.scheduler = scheduler;
    }

    @Override
    public void safeRun() {
        // The status goes out before the scheduler is started, so the validator records the start
        // before anything the scheduler runs.
        validator.updateStatus(name, ConnectorReport.ReportKind.STARTED);
        scheduler.start();
    }
}
