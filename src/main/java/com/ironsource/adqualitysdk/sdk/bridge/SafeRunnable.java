/*
 * Base for the bridge's Runnables: run calls safeRun and sends any Throwable, errors included, to
 * Logger with the subclass name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** A task whose failure is logged instead of reaching the thread that runs it. */
abstract class SafeRunnable implements Runnable {

    public abstract void safeRun();

    @Override
    public void run() {
        try {
            safeRun();
        } catch (Throwable e) {
            Logger.logThrowable(getClass().getName(), e.getMessage(), e);
        }
    }
}
