/*
 * Calls the helper libraries a script can use. ListFunctions takes a list and a Descriptor, plus
 * optional extra arguments, and calls the Descriptor once per element with that element first.
 * ReflectFunctions builds objects and calls methods from a class or target, a name, and argument
 * lists. ReflectiveValue wraps a field, or a list element, so its current value can be read.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FunctionLibrariesTest {
    /**
     * Shared by every call; the libraries pass it on to each Descriptor.
     */
    private final CallContext context = new CallContext();

    // A script function: x * factor, where factor is the argument after the element.
    private static final Descriptor TIMES = new Descriptor() {
        @Override
        public ExprValue invoke(CommandCallback callback, CallContext scope, List<Object> args) {
            // args.get(0) is the list element and args.get(1) the first extra argument, so both
            // must be Integers.
            return new ExprValue((Integer) args.get(0) * (Integer) args.get(1));
        }
    };

    private static final Descriptor ABOVE_ONE = new Descriptor() {
        @Override
        public ExprValue invoke(CommandCallback callback, CallContext scope, List<Object> args) {
            // The answer is a Boolean, which filter uses to keep or drop the element.
            return new ExprValue((Integer) args.get(0) > 1);
        }
    };

    @Test
    public void listFunctionsApplyTheFunctionToEachElement() {
        ListFunctions functions = new ListFunctions();
        List<Object> list = Arrays.asList(1, 2, 3);

        // The extra list [3] is appended after each element, giving 1*3, 2*3 and 3*3.
        assertEquals(Arrays.asList(3, 6, 9), functions.map(context, Arrays.asList(list, TIMES, new ArrayList<Object>(Arrays.asList(3)))));
        assertEquals(Arrays.asList(2, 3), functions.filter(context, Arrays.asList(list, ABOVE_ONE)));

        final List<Object> seen = new ArrayList<>();
        // forEach returns null and uses each call only for its effects; seen shows every element
        // was visited in order.
        assertNull(functions.forEach(context, Arrays.asList(list, new Descriptor() {
            @Override
            public ExprValue invoke(CommandCallback callback, CallContext scope, List<Object> args) {
                seen.add(args.get(0));
                return new ExprValue(null);
            }
        })));
        assertEquals(list, seen);
    }

    @Test
    public void reflectFunctionsMakeObjectsAndCallTheirMethods() {
        // The second list holds the constructor arguments. With no type list, a constructor is
        // picked that takes "ab".
        StringBuilder sb = (StringBuilder) ReflectFunctions.createInstance(context, Arrays.asList(StringBuilder.class, Arrays.asList("ab")));
        assertEquals("ab", sb.toString());
        // Calls append("c") on sb and reports whether the call went through.
        assertTrue(ReflectFunctions.invokeAndCheck(Arrays.asList(sb, "append", Arrays.asList("c"))));
        assertEquals("abc", sb.toString());
        // The third list gives the parameter types, so StringBuilder(int) is chosen. 8 is a
        // capacity, not text, hence length 0.
        StringBuilder typed = (StringBuilder) ReflectFunctions.createInstance(context, Arrays.asList(StringBuilder.class, Arrays.asList(8), Arrays.asList(int.class)));
        assertEquals(0, typed.length());
        // The number 65 becomes the char 'A'.
        assertEquals('A', ReflectFunctions.toChar(Arrays.asList(65)));
        assertEquals(String[].class, ReflectFunctions.arrayClassOf(Arrays.asList(String.class)));
    }

    static final class Holder {
        CharSequence text = "x";
    }

    @Test
    public void reflectiveValueReadsItsFieldOrElement() throws Exception {
        Holder holder = new Holder();
        // Wraps the field and its owner, with no parent value; getValue reads the field's current
        // value.
        ReflectiveValue<Object> field = new ReflectiveValue<>(Holder.class.getDeclaredField("text"), holder, null);
        assertEquals("x", field.getValue());
        assertEquals(CharSequence.class, field.getField().getType());

        List<Object> list = Arrays.asList("a");
        // In list form, the value is the element itself, the same instance.
        assertSame("a", new ReflectiveValue<>(list, "a", field).getValue());
    }
}
