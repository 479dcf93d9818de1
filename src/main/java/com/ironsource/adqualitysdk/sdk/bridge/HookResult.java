/*
 * Pairs a reflected Field with the value read from it on some object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;

/** A field found on an object, and the value it holds there. */
interface HookResult<T> {
    T getValue();

    Field getField();
}
