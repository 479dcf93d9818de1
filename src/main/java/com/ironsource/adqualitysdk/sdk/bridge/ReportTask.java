/*
 * When run, passes a connector's name and connection state to InitValidator.updateStatus; as a
 * SafeRunnable, anything the update throws is logged rather than propagated.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Tells the validator the state a connector that failed to load was left in. */
final class ReportTask extends SafeRunnable {
    private final InitValidator validator;
    private final String name;
    private final NetworkStatus.ConnectionState state;

    ReportTask(InitValidator validator, String name, NetworkStatus.ConnectionState state) {
        this.validator = validator;
        this.name = name;
        this.state = state;
    }

    @Override
    public void safeRun() {
        validator.updateStatus(name, state);
    }
}
