/*
 * Installs a default handler that records what it receives, builds an UncaughtExceptionReporter on
 * a new AdManager, and checks that reporting a crash throws before the earlier handler is reached.
 * The `finally` block restores the original default handler so other tests keep it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UncaughtExceptionReporterTest {

    @Test
    public void aCrashStopsAtTheReportsHiddenTagBeforeThePreviousHandler() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        final List<Throwable> previous = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = (thread, error) -> previous.add(error);
        // Set before the reporter is built, so this is the default handler in place when the
        // reporter is created.
        Thread.setDefaultUncaughtExceptionHandler(handler);
        try {
            AdManager session = new AdManager();

            // The report's tag is a hidden string decoded at a fixed length from an empty text.
            UncaughtExceptionReporter reporter = new UncaughtExceptionReporter(session);
            assertThrows(ArrayIndexOutOfBoundsException.class,
                    () -> reporter.uncaughtException(Thread.currentThread(), new IllegalStateException("crash")));
            // An empty list shows that the exception left uncaughtException before anything was
            // passed on to the recording handler.
            assertTrue(previous.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
