/*
 * Installs the bridge's proxy as an SDK placement's video listener, as the connector would, then
 * fires the SDK callback. ViewEventBridge.createProxy wraps the app's current listener, read
 * through TapjoyPlacementBridge, and writeVideoListener puts the proxy in its place. The test
 * shows the callback stops inside the proxy.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementVideoListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An event hook as the connector makes it: the bridge's proxy around the app's listener is
 * installed on the SDK object through the adapter's accessor, and the SDK's callback reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class EventHooksTest {

    @Test
    public void tapjoyVideoStartReachesTheBridgesHookBeforeTheAppsListener() {
        List<String> heard = new ArrayList<>();
        // The app's listener only records onAdShown; the other callbacks are left empty.
        TJPlacement placement = new TJPlacement();
        placement.setVideoListener(new TJPlacementVideoListener() {
            @Override
            public void onAdShown() {
                heard.add("onAdShown");
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailed() {
            }
        });
        // The arguments are the listener interface to implement, followed by the listener the
        // proxy wraps (the app's, read from the placement).
        Object hook = new ViewEventBridge().createProxy(new CallContext(),
                Arrays.asList(TJPlacementVideoListener.class, TapjoyPlacementBridge.readVideoListener(placement)));
        // From here on, getVideoListener returns the proxy.
        TapjoyPlacementBridge.writeVideoListener(placement, (TJPlacementVideoListener) hook);

        // The hook names the event with a hidden separator, so the callback stops in it, before the
        // script or the app's listener hears it.
        assertThrows(StringIndexOutOfBoundsException.class, () -> placement.getVideoListener().onAdShown());
        // The app's listener was never reached.
        assertTrue(heard.isEmpty());
    }
}
