/*
 * Callback interface through which a report request's outcome reaches whoever asked for it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Told the result of a report request: the response (null when none came) and a message. */
interface ReportCallback {
    void onReport(HttpResponse response, String message);
}
