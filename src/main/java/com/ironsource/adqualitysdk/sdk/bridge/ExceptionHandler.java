/*
 * Immutable pair of an AdManager and a Runnable, both set once in the constructor and read
 * directly through their package-visible final fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** A task to run after the session is refreshed; ExceptionReportTask runs it and reports what it throws. */
final class ExceptionHandler {
    final AdManager adManager;
    final Runnable task;

    ExceptionHandler(AdManager adManager, Runnable task) {
        this.adManager = adManager;
        this.task = task;
    }
}
