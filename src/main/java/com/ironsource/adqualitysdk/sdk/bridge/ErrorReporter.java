/*
 * Keeps the SDK's event dispatcher in a volatile field, so a dispatcher set on one thread is seen
 * by reports made on another. Both exception reports and script-reported fields are written out
 * through Logger.logError.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Reports errors of the bridge and of the page scripts. */
final class ErrorReporter {

    private static volatile EventDispatcher eventDispatcher;

    private ErrorReporter() {
    }

    /** The SDK's event dispatcher, kept for the reports. */
    static void setEventDispatcher(EventDispatcher dispatcher) {
        eventDispatcher = dispatcher;
    }

    static void report(String tag, String message, Throwable error, boolean fatal) {
        Logger.logError(tag, message, error);
    }

    /** An error the bridge script reported from a page: code, message, stack and kind. */
    static void reportFields(String code, String message, String stack, String kind) {
        // String concatenation turns a null message, stack or kind into the text "null", so the
        // logged text always has three parts separated by newlines.
        Logger.logError(code, message + '\n' + stack + '\n' + kind);
    }
}
