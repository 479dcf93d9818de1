/*
 * Routes each call made on a generated proxy to a script function, through the CallContext. The
 * function name joins the handler's name prefix, a decoded separator and the invoked method's
 * name. The proxy itself, cast to ValueHolder, is placed before the call's arguments, and when
 * wrapArgs is set the whole list is nested as a single element. ViewEventBridge.createProxy builds
 * these handlers and chooses the prefix.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class MethodProxyHandler implements ProxyFactory.ProxyHandler {
    private static char key2 = '\ubaa2';
    private static char key1 = '\u93bc';
    private static char key3 = '\ub866';
    private static char key0 = '\u7cf1';
    private boolean wrapArgs;
    private String name;
    private CallContext scope;

    MethodProxyHandler(final ViewEventBridge viewEventBridge, String name, boolean wrapArgs, CallContext scope) {
        this.name = name;
        this.wrapArgs = wrapArgs;
        this.scope = scope;
    }

    @Override
    public final void handle(Object proxy, Method method, Object[] args) {
        try {
            if (method != null) {
                // Example: prefix "Foo" and method "bar" give "Foo" + separator + "bar".
                String functionName = this.name + decode("", 1 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern() + method.getName();
                // The proxy must implement ValueHolder; otherwise the cast throws, and the catch
                // below logs the error.
                ValueHolder valueHolder = (ValueHolder) proxy;
                // Methods without parameters pass null args, which become an empty list. Example:
                // args [x, y] become [holder, x, y].
                List buildArgs = ViewEventBridge.buildArgs(args != null ? Arrays.asList(args) : new ArrayList<Object>(), new Object[]{valueHolder});
                List wrapped = new ArrayList();
                // With wrapping, [holder, x, y] is sent as [[holder, x, y]], so the script sees
                // one list argument.
                if (this.wrapArgs) {
                    wrapped.add(buildArgs);
                    buildArgs = wrapped;
                }
                this.scope.dispatch(functionName, buildArgs);
            }
        } catch (Exception e) {
            // The method is non-null here, because the try body does nothing when it is null.
            Logger.logError(this.scope.getTag(), decode("", 15 - ExpandableListView.getPackedPositionType(0L)).intern() + method.getName() + decode("", 10 - TextUtils.lastIndexOf("", '0', 0, 0)).intern() + this.name + decode("", 9 - TextUtils.getTrimmedLength("")).intern(), e);
        }
    }

    // Decodes character pairs with 16 rounds of a block cipher, then keeps the first length characters
    private static String decode(String encoded, int length) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (PairDecoderState.lock) {
            char[] decoded = new char[chars.length];
            PairDecoderState.index = 0;
            char[] pair = new char[2];
            // Consumes characters two at a time, so the input length must be even or reading index
            // + 1 runs past the array.
            while (PairDecoderState.index < chars.length) {
                pair[0] = chars[PairDecoderState.index];
                pair[1] = chars[PairDecoderState.index + 1];
                int sum = 58224;
                // Each of the 16 rounds updates the second character from the first, then the
                // first from the updated second, and lowers sum by the fixed step.
                for (int round = 0; round < 16; round++) {
                    pair[1] -= pair[0] + sum ^ (pair[0] << 4) + key2 ^ (pair[0] >>> 5) + key3;
                    pair[0] -= pair[1] + sum ^ (pair[1] << 4) + key0 ^ (pair[1] >>> 5) + key1;
                    sum -= 40503;
                }
                decoded[PairDecoderState.index] = pair[0];
                decoded[PairDecoderState.index + 1] = pair[1];
                PairDecoderState.index += 2;
            }
            // Only the first length characters are kept, so length must not exceed the input
            // length.
            result = new String(decoded, 0, length);
        }
        return result;
    }
}
