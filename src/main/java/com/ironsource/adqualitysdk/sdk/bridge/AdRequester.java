/*
 * request delivers its answer through a callback instead of a return value; track sends an event
 * with a value and an untyped extra.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Requester of the init flow: asks for a value by name and tracks events. */
interface AdRequester {
    void request(String name, StringCallback callback);

    void track(String event, String value, Object extra);

    /** Told the requested value (empty when there is none). */
    interface StringCallback {
        void onResult(String result);
    }
}
