/*
 * Wraps one value reached through reflection, either a field on a target object or a collection or
 * map paired with a target, and keeps the result it was reached from. invoke maps a string
 * operation name to one of the getters or has-checks, or to a write, by matching its hash code and
 * then comparing it with a name rebuilt by one of the two static decoders. Names that match no
 * case go to a Dispatcher. Each constructor sets exactly one of field, collection and map, and the
 * has-checks report which one it was. getValue and set behave differently depending on which form
 * is in use.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ReflectiveValue<T> extends BridgeBase implements Invocable, HookResult<T> {
    private static char[] encodedChars = {};
    /**
     * Multiplied by each character's index in decodeChars and XORed into that character.
     */
    private static long decodeKey = -1931635680400173003L;
    private static char[] encodedTable = {};

    /**
     * Field form: the object the field is read from and written to. Collection and map forms: the
     * value getValue returns.
     */
    private Object target;

    private Field field;
    private Collection collection;
    private Map map;
    /**
     * The result this value was reached from; getParent returns it unchanged.
     */
    private HookResult parent;

    /**
     * Collection form: field and map stay null, so hasCollection is the only has-check that
     * returns true.
     */
    ReflectiveValue(Collection collection, Object target, HookResult parent) {
        this.collection = collection;
        this.target = target;
        this.parent = parent;
    }

    ReflectiveValue(Map map, Object target, HookResult parent) {
        this.map = map;
        this.target = target;
        this.parent = parent;
    }

    /**
     * Field form: the only form in which getValue reads through reflection and set writes.
     */
    ReflectiveValue(Field field, Object target, HookResult parent) {
        this.field = field;
        this.target = target;
        this.parent = parent;
    }

    @Override
    public final Object invoke(CallContext scope, String operation, List<Object> args, AdapterRequest request, CommandCallback callback) {
        // Any exception below is logged with the scope's tag, and the call returns null, the same
        // as a write or an unmatched name.
        try {
            // Operation names are stored encoded; match on the hash code first, then on the decoded name.
            switch (operation.hashCode()) {
                case -2039060844:
                    if (operation.equals(decodeString("", new int[]{}, true).intern())) {
                        return getCollection();
                    }
                    break;
                case -1661939189:
                    // The mask, offset and length are worked out from platform calls each time; if
                    // they fall outside encodedChars, decodeChars throws and the catch below logs
                    // it.
                    if (operation.equals(decodeChars((char) (AndroidCharacter.getMirror('0') - 48),
                            35 - TextUtils.getOffsetAfter("", 0),
                            11 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                        return getObject();
                    }
                    break;
                case -1249356250:
                    if (operation.equals(decodeChars((char) (4609 - TextUtils.indexOf("", '0', 0)),
                            ExpandableListView.getPackedPositionType(0L) + 20,
                            6 - (android.os.Process.myTid() >> 22)).intern())) {
                        return getMap();
                    }
                    break;
                case 100472786:
                    if (operation.equals(decodeString("", new int[]{}, true).intern())) {
                        return hasMap();
                    }
                    break;
                case 429960040:
                    if (operation.equals(decodeChars((char) (-16738284 - Color.rgb(0, 0, 0)),
                            8 - (KeyEvent.getMaxKeyCode() >> 16),
                            (ViewConfiguration.getTapTimeout() >> 16) + 12).intern())) {
                        return hasCollection();
                    }
                    break;
                case 700591008:
                    if (operation.equals(decodeChars((char) ((ViewConfiguration.getTapTimeout() >> 16) + 57532),
                            (android.os.Process.myTid() >> 22) + 26,
                            9 - KeyEvent.normalizeMetaState(0)).intern())) {
                        return getParent();
                    }
                    break;
                case 1406685743:
                    if (operation.equals(decodeString("", new int[]{}, true).intern())) {
                        // The argument is requested as Object, so getArg accepts any type, and the
                        // cast to T is unchecked.
                        Class<T> clazz = (Class<T>) ((Class<?>) Object.class);
                        T arg = getArg(args, 0, clazz);
                        set(arg);
                        // A write returns null, so the caller cannot tell whether it succeeded.
                        return null;
                    }
                    break;
                case 1953253188:
                    if (operation.equals(decodeString("", new int[]{}, false).intern())) {
                        return getField();
                    }
                    break;
                case 1967798203: {
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    // mask is 1 minus the sign of the thread time: a time of 0 or more gives 0,
                    // exactly -1 gives 1, and anything below -1 gives 2.
                    char mask = (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                    int offset = View.resolveSizeAndState(0, 0, 0);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    // The length is 9 minus the sign of the scroll friction, so a positive
                    // friction gives 8.
                    if (operation.equals(decodeChars(mask, offset,
                            9 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern())) {
                        return getValue();
                    }
                    break;
                }
                case 2058833392:
                    if (operation.equals(decodeString("", new int[]{}, false).intern())) {
                        return hasField();
                    }
                    break;
                default:
                    break;
            }
            // Reached only when no case returned; passes the operation name, the callback and the
            // scope's tag on to a Dispatcher.
            new Dispatcher(scope,
                    callback,
                    decodeString("", new int[]{}, false).intern(),
                    operation).dispatch(scope.getTag());
        } catch (Exception e) {
            // The exception is logged, not rethrown, so the caller only sees null.
            Logger.logThrowable(scope.getTag(), decodeString("", new int[]{}, false).intern() + operation + decodeString("", new int[]{}, true).intern(), e);
        }

        return null;
    }

    @Override
    public final T getValue() {
        if (hasField()) {
            try {
                // Reflection failures, such as an inaccessible field or a target of the wrong
                // type, are swallowed and lead to the null at the end.
                return (T) field.get(target);
            } catch (Exception ignored) {
            }
        } else if (hasCollection() || hasMap()) {
            // The collection and map forms return target, not the stored collection or map;
            // getCollection and getMap return those.
            return (T) target;
        }

        return null;

    }

    /**
     * Writes only in the field form; in the other forms the call is silently ignored.
     */
    private void set(T t) {
        if (hasField()) {
            try {
                field.set(target, t);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final Field getField() {
        return field;
    }

    private boolean hasField() {
        return field != null;
    }

    private boolean hasCollection() {
        return collection != null;
    }

    private boolean hasMap() {
        return map != null;
    }

    private Collection getCollection() {
        return collection;
    }


    private Map getMap() {
        return map;
    }

    private HookResult getParent() {
        return parent;
    }

    private Object getObject() {
        return target;
    }

    /**
     * Output character i is encodedChars[offset + i] XOR (i * decodeKey) XOR mask, cut to its low
     * 16 bits by the char cast; for example, character 0 is encodedChars[offset] ^ mask.
     */
    private static String decodeChars(char mask, int offset, int len) {
        StringBuilder buffer;
        // The loop counter is a shared static field, so the lock keeps other threads from changing
        // it mid-loop.
        synchronized (BridgeStrings.lock) {
            buffer = new StringBuilder(len);
            BridgeStrings.index = 0;
            for (; BridgeStrings.index < len; BridgeStrings.index++) {
                buffer.append((char) (encodedChars[offset + BridgeStrings.index] ^ (BridgeStrings.index * decodeKey) ^ mask));
            }
        }
        return buffer.toString();
    }

    /**
     * params must hold at least four entries, in this order: source position, length, shift and
     * rotation. The steps run in a fixed order: copy from encodedTable, optionally unchain using
     * the input's bytes, rotate left, optionally reverse, then subtract the shift.
     */
    private static String decodeString(String input, int[] params, boolean reverse) {
        String result = null;
        byte[] substitution = null;
        if (input != null) {
            try {
                substitution = input.getBytes((String) "");
            } catch (Throwable e) {
                // Any charset lookup failure is rethrown unchanged without being declared.
                throw rethrow(e);
            }
        }
        // DecodeState.index is shared static state, so every loop over it runs under this lock.
        synchronized (DecodeState.lock) {
            char[] chars;
            final int srcPos = params[0];
            final int length = params[1];
            final int shift = params[2];
            final int rotate = params[3];

            char[] table = encodedTable;
            int len = length;
            chars = new char[len];
            System.arraycopy(table, srcPos, chars, 0, len);
            if (substitution != null) {
                len = length;
                int prev = 0;
                table = new char[len];
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    // Each output is twice the source char, plus 1 when the byte is 1, minus the
                    // previous output; for example, sources {3, 5} with bytes {1, 0} give 7, then
                    // 10 - 7 = 3.
                    if (substitution[DecodeState.index] == 1) {
                        table[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) + 1 - prev);
                    } else {
                        table[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) - prev);
                    }
                    prev = (int) table[DecodeState.index];
                    DecodeState.index++;
                }
                chars = table;
            }
            if (rotate > 0) { // left rotation
                char[] temp = new char[length];
                System.arraycopy(chars, 0, temp, 0, length);
                // Left rotation by rotate: with length 4 and rotate 1, "abcd" becomes "bcda".
                System.arraycopy(temp, 0, chars, length - rotate, rotate);
                System.arraycopy(temp, rotate, chars, 0, length - rotate);
            }
            if ((boolean) reverse) { // reverse
                table = new char[length];
                int length2 = chars.length;
                DecodeState.index = 0;
                while (DecodeState.index < length2) {
                    int count = length2 - DecodeState.index - 1;
                    table[DecodeState.index] = chars[count];
                    DecodeState.index++;
                }
                chars = table;

            }
            if (shift > 0) { // shift
                DecodeState.index = 0;
                for (; DecodeState.index < length; DecodeState.index++) {
                    // Every character is reduced by the shift, with the result wrapping around
                    // within 16 bits.
                    chars[DecodeState.index] = (char) (chars[DecodeState.index] - params[2]);
                }
            }

            result = new String(chars);
        }
        return result;
    }

    // Rethrows a checked exception without declaring it.
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The cast to E is unchecked and erased, so the original throwable propagates as it is;
        // callers write throw rethrow(e) so the compiler treats the path as ending there.
        throw (E) thrown;
    }

}
