/*
 * A one-method callback; the implementer gets the connector's code as text.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Told the code of a connector once it is downloaded. */
interface LoadCallback {
    void onLoaded(String code);
}
