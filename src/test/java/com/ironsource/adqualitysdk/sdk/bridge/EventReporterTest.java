/*
 * Drives the report path against a local HTTP server. It calls HttpJsonClient's POST and GET
 * directly, then sends one report through EventReporter. EventReporter hands the work to a
 * FetchTask on TaskRunner's background looper and expects a callback on the main looper. The test
 * runs both loopers by hand and then checks that the server counted no request, the callback heard
 * nothing, and the last log entry is FetchTask's.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {

    @Test
    public void aReportStopsAtItsHiddenTextsBeforeTheServerOrTheCallbackHearIt() throws Exception {
        final AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free port; the real one is read back from getAddress
        // below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // A length of -1 means a 200 with no body. The counter above tells whether any request
            // got through.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
            // The request method is hidden, and so is the text the failure is logged with: both
            // requests fail on it and their error path throws.
            assertThrows(StringIndexOutOfBoundsException.class, () -> HttpJsonClient.sendPost(new JSONObject(), url));
            assertThrows(StringIndexOutOfBoundsException.class, () -> HttpJsonClient.sendGet(url));

            // Once started, EventReporter hands the report to a FetchTask on the background thread:
            // the post fails the same way and the task's error path throws on its hidden message
            // before it calls back.
            final List<String> heard = new ArrayList<>();
            // Clearing the log makes sure the last entry read below comes from this send.
            ShadowLog.clear();
            EventReporter reporter = new EventReporter(RuntimeEnvironment.getApplication());
            // start must come before send, so that the background looper exists to take the task.
            reporter.start();
            reporter.send(url, new JSONObject().put("event", "impression"), (response, message) -> heard.add(message));
            // Robolectric does not run a looper on its own: idling the background looper runs the
            // FetchTask now.
            shadowOf(TaskRunner.getBackground().getLooper()).idle();
            // Then the main looper runs anything the task posted back.
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(heard.isEmpty());
            assertEquals(0, requests.get());
            // The most recent log entry carries the task's class name as its tag and the exception
            // it logged.
            ShadowLog.LogItem item = ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1);
            assertEquals(FetchTask.class.getName(), item.tag);
            assertTrue(item.throwable instanceof StringIndexOutOfBoundsException);
        } finally {
            // Stopped in finally so the port is released even when an assert fails.
            server.stop(0);
        }
    }
}
