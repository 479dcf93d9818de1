/*
 * Subclasses decide which fields of a given object a field search looks into.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;

/** The fields of an object that a field search looks into. */
abstract class FieldsSupplier {
    abstract Field[] getFields(Object object);
}
