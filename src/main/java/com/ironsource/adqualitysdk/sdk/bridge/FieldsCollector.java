/*
 * Walks a class and, when asked, its superclasses up to but excluding Object. It gathers declared
 * fields that are neither static nor of primitive type, optionally filtered by name, and makes
 * each accessible before returning them all as an array.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** The instance fields of a class, made accessible. */
final class FieldsCollector {

    private FieldsCollector() {
    }

    /**
     * The fields of the class, and of its superclasses when asked, up to the given number of
     * classes (-1: all); only the named ones when names are given.
     */
    static Field[] collectFields(Class<?> cls, boolean withSuperclasses, int classes, List<String> names) {
        List<Field> fields = new ArrayList<>();
        // classes counts down once per visited class, so 2 covers cls and its direct superclass, 0
        // returns an empty array, and -1 never reaches 0; without withSuperclasses the loop stops
        // after cls.
        for (Class<?> c = cls; c != null && c != Object.class && classes != 0; c = withSuperclasses ? c.getSuperclass() : null) {
            for (Field field : c.getDeclaredFields()) {
                // A null or empty names list keeps every field that passes the static and
                // primitive checks.
                if (Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()
                        || (names != null && !names.isEmpty() && !names.contains(field.getName()))) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    fields.add(field);
                } catch (RuntimeException e) {
                    // a field the runtime keeps closed is left out
                }
            }
            classes--;
        }
        return fields.toArray(new Field[0]);
    }
}
