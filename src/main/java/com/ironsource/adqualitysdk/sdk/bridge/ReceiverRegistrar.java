/*
 * Calls Android context methods by reflection. getHostClass loads a class by a decoded name,
 * invokeWithContext calls a static method of that class with a Context, and registerReceiver and
 * unregisterReceiver call methods on a given target object with the receiver and, for
 * registration, the filter. Each method name comes from decryptName with a numeric key and is
 * resolved through Reflection.findMethod together with the argument list. IllegalAccessException
 * and InvocationTargetException are caught, so the two receiver methods return silently when a
 * call fails. The static counters depth and counter are rewritten on each call and choose the
 * branch taken.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReceiverRegistrar {
    /**
     * depth starts at 0 and counter at 1; each method sets one from the other plus a constant,
     * modulo 128.
     */
    private static int depth = 0;
    private static int counter = 1;
    /**
     * XORed into every decoded character; the char cast keeps only its low 16 bits.
     */
    private static long seedValue = -3927734697160398019L;

    public static Object invokeWithContext(Context context) {
        int zero = 2 % 2;
        int next = depth + 49;
        counter = next % 128;

        try {
            Object result;
            // With depth at 0, next is 49, which is odd, so case 66 runs.
            switch (next % 2 == 0 ? 25 : 66) {
                case 66:
                    // invoke gets null as the instance, so the resolved method must be static; the
                    // Context goes both into the list given to findMethod and into the call
                    // itself.
                    result = Reflection.findMethod(getHostClass(),
                            decryptName("", TextUtils.getOffsetBefore("", 0) + 5701).intern(),
                            Arrays.asList(new Object[]{context})).invoke(null, context);
                    break;
                default: {
                    Method method = Reflection.findMethod(getHostClass(),
                            decryptName("", 25488 / TextUtils.getOffsetBefore("", 1)).intern(),
                            Arrays.asList(new Object[]{context}));
                    Object[] args = new Object[1];
                    args[1] = context;
                    result = method.invoke(null, args);
                    break;
                }
            }
            return result;
        } catch (IllegalAccessException | InvocationTargetException e) {
            int after = counter + 55;
            depth = after % 128;
            if (after % 2 != 0) {
                throw new NullPointerException();
            }
            return null;
        }
    }

    public static void registerReceiver(Object target, BroadcastReceiver receiver, IntentFilter filter) {
        int zero = 2 % 2;
        // counter is set before the call, and depth is updated only after a successful call,
        // because both catch paths return early.
        counter = (depth + 69) % 128;
        try {
            // The receiver and filter are passed to the target in that order, both for the lookup
            // and for the call.
            Reflection.findMethod(target,
                    decryptName("", 22229 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern(),
                    Arrays.asList(new Object[]{receiver, filter})).invoke(target, receiver, filter);
        } catch (IllegalAccessException e) {
            return;
        } catch (InvocationTargetException e) {
            return;
        }
        depth = (counter + 51) % 128;
    }

    public static void unregisterReceiver(Object target, BroadcastReceiver receiver) {
        int zero = 2 % 2;
        int next = depth + 115;
        counter = next % 128;
        try {
            // With depth at 0, next is 115, which is odd, so the default branch runs.
            switch (next % 2 == 0 ? 55 : 65) {
                case 55: {
                    long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    String name = decryptName("",
                            32868 % (timeout < 1L ? -1 : timeout == 1L ? 0 : 1)).intern();
                    Object[] args = new Object[0];
                    args[1] = receiver;
                    Reflection.findMethod(target, name, Arrays.asList(args)).invoke(target, receiver);
                    break;
                }
                default: {
                    // For any positive timeout the sign term adds 1, so the key is 32869.
                    long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Reflection.findMethod(target,
                            decryptName("", (timeout < 0L ? -1 : timeout == 0L ? 0 : 1) + 32868).intern(),
                            Arrays.asList(new Object[]{receiver})).invoke(target, receiver);
                    break;
                }
            }
        } catch (IllegalAccessException e) {
            return;
        } catch (InvocationTargetException e) {
            return;
        }
    }

    /**
     * The false flag is passed unchanged to Reflection.forName along with the decoded name.
     */
    public static Class getHostClass() {
        int zero = 2 % 2;
        depth = (counter + 27) % 128;
        // KeyEvent.getMaxKeyCode is well below 65536, so the shift gives 0 and the key is 24113.
        Class hostClass = Reflection.forName(decryptName(
                "",
                24113 - (KeyEvent.getMaxKeyCode() >> 16)
        ).intern(), false);
        depth = (counter + 53) % 128;
        return hostClass;
    }

    // XORs each character with its index times the key and the seed.
    private static String decryptName(String encoded, int key) {
        // For index 2 and key 100, the character is XORed with 200 and then with the low 16 bits
        // of seedValue; at index 0 only the seed XOR applies. The output is as long as the input.
        char[] source = encoded != null ? encoded.toCharArray() : null;
        // The IndexXorDecodeState fields serve as the key and loop index, so concurrent calls must
        // hold this lock.
        synchronized(IndexXorDecodeState.lock) {
            IndexXorDecodeState.shift = key;
            char[] decoded = new char[source.length];
            IndexXorDecodeState.index = 0;

            while (IndexXorDecodeState.index < source.length) {
                decoded[IndexXorDecodeState.index] = (char)((int)((long)(source[IndexXorDecodeState.index] ^ IndexXorDecodeState.index * IndexXorDecodeState.shift) ^ seedValue));
                ++IndexXorDecodeState.index;
            }

            return new String(decoded);
        }
    }
}
