/*
 * run is final and wraps runTask in a catch of Throwable, so Errors as well as Exceptions are
 * logged under the class name instead of reaching the thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** A task run by TaskRunner or a Handler; what it throws is logged. */
abstract class AsyncTask implements Runnable {

    public abstract void runTask() throws Exception;

    @Override
    public final void run() {
        try {
            runTask();
        } catch (Throwable e) {
            Logger.logThrowable(getClass().getName(), e.getMessage(), e);
        }
    }
}
