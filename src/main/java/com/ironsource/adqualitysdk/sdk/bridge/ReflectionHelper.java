package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;

/** Reflection the adapters use on SDK classes. */
final class ReflectionHelper {
    private static final ReflectionHelper INSTANCE = new ReflectionHelper();
    private final Reflector reflector = new Reflector();

    static ReflectionHelper instance() {
        return INSTANCE;
    }

    Reflector getReflector() {
        return reflector;
    }

    static final class Reflector {
        /** A static String field of the class, read even when it is not public. */
        String getStaticString(Class<?> cls, String name) throws ReflectiveOperationException {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            return (String) field.get(null);
        }
    }
}
