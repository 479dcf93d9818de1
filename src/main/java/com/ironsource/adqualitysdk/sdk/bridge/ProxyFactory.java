/*
 * Builds java.lang.reflect proxies that implement both the given interface and ValueHolder. Calls
 * to ValueHolder's methods return the wrapped target. Other calls to the interface reach the
 * handler first and then the target, by reflection. isProxy tells these proxies apart from
 * ordinary ValueHolder objects.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Makes proxies of an interface whose calls are first handed to a ProxyHandler and then passed on
 * to the wrapped object (without one, a call gives its type's default value). Each proxy is a
 * ValueHolder of the wrapped object.
 */
public final class ProxyFactory {

    interface ProxyHandler {
        void handle(Object proxy, Method method, Object[] args);
    }

    public static Object create(Class iface, final Object target, final ProxyHandler handler) {
        // The proxy class is defined in ValueHolder's class loader, so iface must be visible from
        // that loader.
        return Proxy.newProxyInstance(ValueHolder.class.getClassLoader(), new Class[]{iface, ValueHolder.class}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == ValueHolder.class) {
                return target;
            }
            // Methods declared on Object, such as toString and hashCode, skip the handler, so they
            // never trigger its side effects.
            if (method.getDeclaringClass() != Object.class) {
                handler.handle(proxy, method, args);
            }
            try {
                if (target != null) {
                    // The handler's notification always comes before this real call on the target.
                    return method.invoke(target, args);
                }
                if (method.getDeclaringClass() == Object.class) {
                    // With no target, equals becomes identity against the proxy, and other Object
                    // methods run on the handler itself.
                    return method.getName().equals("equals") ? proxy == args[0] : method.invoke(handler, args);
                }
            } catch (InvocationTargetException e) {
                // Unwrapping the exception rethrows the target's own exception to the caller
                // instead of the reflection wrapper.
                throw e.getCause();
            }
            Class<?> type = method.getReturnType();
            // With no target, a primitive return gives that type's default value, read from a new
            // one-element array: for example 0 for int or false for boolean. Object and void
            // returns give null.
            return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
        });
    }

    public static boolean isProxy(Object object) {
        return object instanceof ValueHolder && Proxy.isProxyClass(object.getClass());
    }

    private ProxyFactory() {
    }
}
