/*
 * Tests AdQualityManager with a connector built by hand and a recording init listener. The first
 * test shows start throwing before it does anything. It then adds a running TaskScheduler by hand
 * and checks that dispatchEvent and trackEvent reach the function bound in the connector's router,
 * until stop clears the list. The second test gives InitValidator one pending connector to check
 * the order of init results: a timeout while it is pending, then success once it is loaded.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdQualityManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final InitValidator validator = new InitValidator();
    private final List<String> heard = new ArrayList<>();
    /**
     * Every init callback is recorded as text; a timeout with an empty message becomes
     * "CONNECTOR_LOAD_TIMEOUT:". JUnit builds a new instance for each test, so the list starts
     * empty each time.
     */
    private final AdQualityManager manager = new AdQualityManager(null, new AdManager(), "key", validator,
            new ISAdQualityInitListener() {
                @Override
                public void adQualitySdkInitSuccess() {
                    heard.add("success");
                }

                @Override
                public void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {
                    heard.add(error + ":" + message);
                }
            });

    @Test
    public void eventsReachTheRunningConnectorsUntilStop() {
        // start logs the SDK's version between hidden texts; the charset of the last one is hidden
        // too, so start throws before it loads any connector or calls back.
        assertThrows(UnsupportedEncodingException.class, () -> manager.start(context, () -> heard.add("started")));

        // A connector as the manager makes one from downloaded code: its entry's scope sees the
        // script function that its router binds under an event's name.
        final List<String> calls = new ArrayList<>();
        // The connector source has one entry named main, and that name becomes the scope tag seen
        // in the recorded calls.
        ConnectorRequest code = new ConnectorRequest("{\"entries\":{\"main\":{}}}", new CommandCallback((CommandCallback) null));
        code.getRouter().bind("impression", new Descriptor() {
            @Override
            public ExprValue invoke(CommandCallback callback, CallContext scope, List<Object> args) {
                // Records the tag followed by the args, so "main" with [1] gives "main[1]".
                calls.add(scope.getTag() + args);
                return null;
            }
        });
        TaskScheduler connector = new TaskScheduler(context, code, null, new DataProvider(), new AdapterBase("demo") {
        });
        // Started before it is added, so the manager's dispatches reach a running connector.
        connector.start();
        manager.getConnectors().add(connector);

        manager.dispatchEvent("impression", Arrays.<Object>asList(1));
        // trackEvent sends the event with no arguments, which gives "main[]".
        manager.trackEvent("impression");
        assertEquals(Arrays.asList("main[1]", "main[]"), calls);

        manager.stop();
        // Idling the main looper lets any work that stop posted run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        manager.trackEvent("impression");
        // After stop, even a dispatch on the connector itself no longer reaches the script.
        connector.dispatchEvent("impression", new ArrayList<Object>());
        assertEquals(2, calls.size());
        // stop leaves the list null, not empty, so any code that reads getConnectors afterwards
        // must allow for null.
        assertNull(manager.getConnectors());
        // start threw before its callback ran, and no init result was notified.
        assertTrue(heard.isEmpty());
    }

    @Test
    public void theInitListenerHearsTheLoadTimeoutUntilAConnectorLoaded() {
        validator.addPendingConnector("demo");
        // With the connector still pending, the listener hears the load timeout.
        manager.notifyInitResult();
        validator.updateStatus("demo", ConnectorReport.ReportKind.LOADED);
        // Once the connector is loaded, the same call reports success.
        manager.notifyInitResult();
        // The error's message is a hidden string: it comes out empty.
        assertEquals(Arrays.asList("CONNECTOR_LOAD_TIMEOUT:", "success"), heard);
    }
}
