/*
 * Routes a caught bridge error to exactly one sink: the ErrorReporter when report is set, always
 * passing fatal as false, otherwise straight to Logger.logError.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Logs an error caught inside the bridge; a reported one also goes to the ErrorReporter. */
final class ErrorLogger {

    private ErrorLogger() {
    }

    static void log(String tag, String message, Throwable error, boolean report) {
        if (report) {
            ErrorReporter.report(tag, message, error, false);
        } else {
            Logger.logError(tag, message, error);
        }
    }
}
