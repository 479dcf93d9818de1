/*
 * Lets scripts reach classes and members by name. forName loads a class without throwing.
 * findMethod walks a class hierarchy for a method with the given name whose parameter types accept
 * the given arguments, and invoke calls that method and swallows reflective failures. newInstance
 * picks a constructor either by the same matching rule or by exact types.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * Reflection for the scripts: classes by name, methods and constructors chosen by the arguments
 * they are called with. A Class as target stands for its static members.
 */
final class Reflection {

    static Class forName(String name, boolean initialize) {
        try {
            // Uses this class's loader, so only classes visible to that loader are found;
            // initialize decides whether static initializers run now.
            return Class.forName(name, initialize, Reflection.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            // A missing class gives null instead of an exception, so callers must check the
            // result.
            return null;
        }
    }

    // The first method of the target's class or its superclasses with this name that takes the arguments.
    static Method findMethod(Object target, String name, List<Object> args) {
        // Passing a Class searches that class's own methods, which is how static calls are made;
        // for any other object, its runtime class is searched.
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        // Subclass methods come before superclass methods. Within one class the order of
        // getDeclaredMethods is unspecified, so when two overloads both accept the arguments,
        // either one may be chosen.
        for (; cls != null; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                    // setAccessible lets private and package-private methods be called as well.
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        return null;
    }

    // Calls the named method; null when there is none or it fails.
    static Object invoke(Object target, String name, List args) {
        Method method = findMethod(target, name, args);
        try {
            // A static method is called with null as its receiver. A missing method returns null,
            // the same as a method that itself returns null.
            return method == null ? null : method.invoke(Modifier.isStatic(method.getModifiers()) ? null : target, args.toArray());
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    static Object newInstance(Class<?> cls, List args) throws ReflectiveOperationException {
        // Takes the first declared constructor whose parameters accept args; when several
        // overloads accept them, declaration order decides.
        for (Constructor<?> constructor : cls.getDeclaredConstructors()) {
            if (accepts(constructor.getParameterTypes(), args)) {
                constructor.setAccessible(true);
                return constructor.newInstance(args.toArray());
            }
        }
        // If no constructor matches, this throws NoSuchMethodException carrying the class name.
        throw new NoSuchMethodException(cls.getName());
    }

    static Object newInstance(Class<?> cls, List args, Class[] types) throws ReflectiveOperationException {
        // Exact parameter types skip the matching, which picks one overload for certain when
        // several would accept the arguments.
        Constructor<?> constructor = cls.getDeclaredConstructor(types);
        constructor.setAccessible(true);
        return constructor.newInstance(args.toArray());
    }

    private static boolean accepts(Class<?>[] types, List args) {
        if (types.length != args.size()) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Object arg = args.get(i);
            // Boxes primitive parameter types, for example int becomes Integer, so a boxed
            // argument passes isInstance. There is no widening: an Integer argument does not match
            // a long parameter.
            Class<?> type = types[i].isPrimitive() ? MethodType.methodType(types[i]).wrap().returnType() : types[i];
            // Null is accepted only for reference parameters. For example, the arguments [null, 5]
            // fit (String, int) but not (int, int).
            if (arg == null ? types[i].isPrimitive() : !type.isInstance(arg)) {
                return false;
            }
        }
        return true;
    }

    private Reflection() {
    }
}
