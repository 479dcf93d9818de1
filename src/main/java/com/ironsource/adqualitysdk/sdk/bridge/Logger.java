/*
 * Static wrappers over android.util.Log at four levels: log writes debug, logMessage info,
 * logError error and logThrowable warning.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Log;

/** The bridge's log: debug, message and error lines under a tag. */
final class Logger {

    private Logger() {
    }

    static void log(String tag, String message) {
        // String.valueOf logs a null message as the text "null" instead of passing null to Log;
        // every method here does the same.
        Log.d(tag, String.valueOf(message));
    }

    static void logMessage(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    static void logError(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }

    static void logThrowable(String tag, String message, Throwable error) {
        Log.w(tag, String.valueOf(message), error);
    }
}
