/*
 * Gives bridge classes typed access to positional arguments held in a List<Object>. getArg casts
 * one element or throws ClassCastException naming both classes, and isArgOfType runs the same
 * check without throwing. getListArg adds a bounds check to return a nested list. A null element
 * passes both checks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class BridgeBase {
    public static <T> T getArg(List<Object> list, int index, Class<T> cls) {
        Object obj = list.get(index);
        // isAssignableFrom also accepts subclasses and implementations, so asking for List.class
        // matches an ArrayList element.
        if (obj == null || cls.isAssignableFrom(obj.getClass())) {
            return (T) obj;
        }
        throw new ClassCastException(decodeText("", 1 + (android.os.Process.myTid() >> 22)).intern() + obj.getClass().getName() + decodeText("", 1 - Color.blue(0)).intern() + cls.getName());
    }

    protected static <T> boolean isArgOfType(List<Object> list, int index, Class<T> cls) {
        Object obj = list.get(index);
        if (obj == null || cls.isAssignableFrom(obj.getClass())) {
            return true;
        }
        return false;
    }

    protected static List<Object> getListArg(List<Object> list, int index) {
        List<Object> result = new ArrayList<>();
        // The size check keeps a missing trailing argument from throwing
        // IndexOutOfBoundsException. A null element at the index passes the type check and is
        // returned as null, not as the empty list.
        if (list.size() > index && isArgOfType(list, index, List.class)) {
            result = getArg(list, index, List.class);
        }
        return result;
    }

    // Decodes an obfuscated string literal; the first four decoded chars are the per-string key.
    private static String decodeText(String text, int key) {
        char[] chars = text != null ? text.toCharArray() : null;
        String result;
        // The loop position and offset live in shared static DecodeKeys fields, so without the
        // lock two concurrent calls would overwrite each other's position.
        synchronized (DecodeKeys.lock) {
            char[] decoded = DecodeKeys.decodeChars(cipherKey, chars, key);
            DecodeKeys.position = 4;
            while (DecodeKeys.position < decoded.length) {
                DecodeKeys.offset = DecodeKeys.position - 4;
                // Each char from index 4 on is XORed with one of the first four chars (index % 4)
                // and with (index - 4) * cipherKey, keeping the low 16 bits; those four chars are
                // then left out of the result.
                decoded[DecodeKeys.position] = (char) (int) (decoded[DecodeKeys.position] ^ decoded[DecodeKeys.position % 4] ^ DecodeKeys.offset * cipherKey);
                DecodeKeys.position++;
            }
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }

    private static long cipherKey = 3161781294382484749L;
}
