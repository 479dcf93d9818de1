/*
 * Checks EventFilter, built through its Builder, against one field found by reflection:
 * Holder.text, declared as CharSequence and holding the String "x". Each filter is asked to match
 * with the shared callback and context. The asserts show how each criterion compares: instanceOf
 * tests the value held, exactType tests the field's declared type exactly, and assignableTo tests
 * whether that declared type can be assigned to the given class. A predicate added after the type
 * criterion gets the last word.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridgeInvokerTest {
    private final CallContext context = new CallContext();
    /**
     * Built with a null parent; it is passed through to matches and to the predicate.
     */
    private final CommandCallback callback = new CommandCallback((CommandCallback) null);

    static final class Holder {
        CharSequence text = "x";
    }

    /**
     * The candidate every filter is tested against: the field, the Holder instance that owns it,
     * and no parent value.
     */
    private final ReflectiveValue<Object> found;

    public BridgeInvokerTest() throws Exception {
        found = new ReflectiveValue<>(Holder.class.getDeclaredField("text"), new Holder(), null);
    }

    private boolean matches(EventFilter.Builder builder) {
        // A fresh empty argument list on each call, so no check sees arguments left by another.
        return builder.build().matches(found, callback, context, new ArrayList<Object>());
    }

    @Test
    public void theBuiltFilterMatchesFoundFieldsByType() {
        // The held value is a String, so the check on the value passes for String and fails for
        // Integer.
        assertTrue(matches(new EventFilter.Builder().instanceOf(String.class)));
        assertFalse(matches(new EventFilter.Builder().instanceOf(Integer.class)));
        // The field is declared as CharSequence: exactType matches that type and not the String it
        // holds.
        assertTrue(matches(new EventFilter.Builder().exactType(CharSequence.class)));
        assertFalse(matches(new EventFilter.Builder().exactType(String.class)));
        assertTrue(matches(new EventFilter.Builder().assignableTo(Object.class)));
        // CharSequence is not assignable to String, so this fails even though the value is a
        // String.
        assertFalse(matches(new EventFilter.Builder().assignableTo(String.class)));

        // The predicate hears the found field in front of the arguments; its answer decides.
        final List<Object> heard = new ArrayList<>();
        EventFilter predicate = new EventFilter.Builder().assignableTo(Object.class).withPredicate(new Descriptor() {
            @Override
            public ExprValue invoke(CommandCallback cb, CallContext scope, List<Object> args) {
                heard.addAll(args);
                // Answering 0 turns the match down even though the type criterion passed.
                return new ExprValue(0);
            }
        }).build();
        assertFalse(predicate.matches(found, callback, context, Arrays.<Object>asList("arg")));
        // The found value comes first, followed by the caller's arguments in order.
        assertEquals(Arrays.asList(found, "arg"), heard);
    }
}
