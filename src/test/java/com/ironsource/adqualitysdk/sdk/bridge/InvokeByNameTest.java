/*
 * Sends a name that no handler knows to three Invocable implementations. Each one returns null and
 * reports the name through the callback's put.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InvokeByNameTest {
    private final CallContext context = new CallContext();
    private final List<Object> told = new ArrayList<>();
    // The script's state; the Dispatcher tells it of the unknown name.
    private final CommandCallback callback = new CommandCallback((CommandCallback) null) {
        @Override
        public void put(String name, Object value) {
            told.add(value);
        }
    };

    @Test
    public void anUnknownNameReachesTheDispatcherAndTheCallbackIsTold() {
        // A bridge invoker over an empty name list, a BridgeConfig builder and a JSON command
        // handler, each built as shown.
        List<Invocable> objects = Arrays.asList(new Bridge.Invoker(new ArrayList<String>(), 0), new BridgeConfig.Builder(), new JsonCommandHandler());
        for (Invocable object : objects) {
            assertNull(object.invoke(context, "noSuchName", new ArrayList<Object>(), new AdapterRequest(), callback));
        }
        // Each unknown call is reported exactly once, with the name as the value.
        assertEquals(Arrays.asList("noSuchName", "noSuchName", "noSuchName"), told);
    }
}
