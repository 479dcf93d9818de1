/*
 * Holds one shared pair of reflection tools, built when the class loads. Reflector reads a static
 * String field straight off a class, private or not. HookFinder walks the graph of objects
 * reachable through fields, breadth first. It offers each field of each object it reaches to a
 * ClientMatcher until one is accepted. Neither tool keeps state between calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/** Reflection over classes and objects the bridge does not own. */
final class ReflectionHelper {
    private static final ReflectionHelper instance = new ReflectionHelper();
    private final HookFinder hookFinder = new HookFinder();
    private final Reflector reflector = new Reflector();

    private ReflectionHelper() {
    }

    static ReflectionHelper instance() {
        return instance;
    }

    HookFinder hookFinder() {
        return hookFinder;
    }

    Reflector getReflector() {
        return reflector;
    }

    /** Nothing to set up before a field search on this runtime. */
    void prepare() {
    }

    static final class Reflector {
        /** A static String field of the class, read even when it is not public. */
        String getStaticString(Class<?> cls, String name) throws ReflectiveOperationException {
            // getDeclaredField sees only fields declared on cls itself, not inherited ones, and
            // throws NoSuchFieldException for any other name.
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            // The null receiver works only for a static field, and a value that is not a String
            // fails the cast with ClassCastException.
            return (String) field.get(null);
        }
    }

    /** Searches an object's fields, and theirs, breadth first. */
    static final class HookFinder {

        /** The first field, at most maxDepth objects down from the root, that the matcher takes. */
        <T> HookResult<T> findHook(Object root, ClientMatcher matcher, FieldsSupplier supplier, List<String> paths, int maxDepth) {
            // Identity, not equals, decides whether an object was already seen, so objects with
            // custom equals stay apart and reference cycles end the walk. The map is both the
            // visited set and each object's depth.
            Map<Object, Integer> depths = new IdentityHashMap<>();
            ArrayDeque<Object> queue = new ArrayDeque<>();
            depths.put(root, 0);
            queue.add(root);
            while (!queue.isEmpty()) {
                Object owner = queue.poll();
                int depth = depths.get(owner);
                for (Field field : supplier.getFields(owner)) {
                    ReflectiveValue<T> hook = new ReflectiveValue<>(field, owner, null);
                    if (matcher.matches(hook)) {
                        return hook;
                    }
                    Object value = hook.getValue();
                    // With maxDepth 1, the root's field values are queued at depth 1 and their
                    // fields are still tested, but their own values are never queued.
                    if (value != null && depth < maxDepth && !depths.containsKey(value)) {
                        depths.put(value, depth + 1);
                        queue.add(value);
                    }
                }
            }
            // Reached only when no field within the depth limit was accepted.
            return null;
        }
    }
}
