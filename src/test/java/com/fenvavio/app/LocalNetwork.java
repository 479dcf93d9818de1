/*
 * Fakes the network for Robolectric tests in two layers. set writes the wanted ping answer into a
 * system property, then gives the shadowed ConnectivityManager's active network capabilities with
 * or without INTERNET. install runs once per JVM: it starts a loopback HTTP server that reads that
 * property on each request, and it sends every https URL of the JVM to that server. settle pumps
 * the main looper and polls a condition, so a test can wait for background pings to come back. The
 * property also serves as the installed flag, so set must call install before it writes the
 * property.
 */
package com.fenvavio.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.function.BooleanSupplier;

/**
 * Test side of the network. NoInternetManager pings a fixed outside host over https; every https
 * request of the test JVM is routed to a small HTTP server on 127.0.0.1 that answers 200 while the
 * host counts as reachable and 503 while it does not, so no request leaves this machine. The
 * network state the app reads comes from Robolectric's ConnectivityManager shadow.
 */
final class LocalNetwork {

    /**
     * System property that holds the status code the loopback server returns; while it is null,
     * install has not run yet.
     */
    private static final String CODE = "local.ping.code";

    private LocalNetwork() {
    }

    /** Sets whether a network is reported and whether the ping host answers 200. */
    static void set(boolean networkAvailable, boolean hostReachable) {
        // Must come before the property write below, because install treats a set property as
        // already installed and would not start the server.
        install();
        System.setProperty(CODE, hostReachable ? "200" : "503");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // Without INTERNET the capabilities object stays empty, and that is how an unavailable
        // network is reported.
        if (networkAvailable) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Runs the main looper until the condition holds, letting background work finish; false on time-out. */
    static boolean settle(BooleanSupplier condition) {
        // Five-second wall-clock budget; at 20 ms a round that allows about 250 polls.
        long end = System.currentTimeMillis() + 5000;
        do {
            // Idling first lets main-thread callbacks posted by a finished background ping run
            // before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see it.
                Thread.currentThread().interrupt();
                return false;
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** Once a JVM: the server and the https handler (state is kept in system properties). */
    private static synchronized void install() {
        // URL.setURLStreamHandlerFactory may be set only once per JVM and a second call throws an
        // Error, so this guard keeps it from running twice; synchronized stops two callers from
        // both getting past the guard.
        if (System.getProperty(CODE) != null) return;
        try {
            // Port 0 lets the OS pick a free port; a backlog of 0 means the system default.
            HttpServer server = HttpServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                // Read on every request, so later set calls change the answer without restarting
                // the server; it falls back to 503 if the property is unset, and -1 means the
                // response has no body.
                exchange.sendResponseHeaders(Integer.getInteger(CODE, 503), -1);
                exchange.close();
            });
            server.start();
            int port = server.getAddress().getPort();
            // Returning null for other protocols leaves them to the JDK's default handlers, so
            // only https is redirected.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    // Keeps the path and query but drops the host, so a request to any https host
                    // reaches the loopback server over plain http.
                    return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
                }
            });
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
