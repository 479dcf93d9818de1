/*
 * Follows a WebView in an activity through discovery, hooking and script injection.
 * WebViewTracker.collectViewsOf walks the activity's views for WebView instances. A
 * WebViewJsBridge session is configured and given a JsCommandAdapter listener. WebViewHelper wraps
 * the WebView so the app's own clients still run while page events and console messages also reach
 * the session. Finally, WebViewScriptInjector loads a script built from a ScriptConfig template.
 * The heard list collects the app's callbacks and the listener's calls in the order they happen.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewTrackingTest {
    private final List<String> heard = new ArrayList<>();

    @Test
    public void theWebViewsOfATrackedActivityAreFoundHookedAndInjected() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        WebView webView = new WebView(activity);
        content.addView(webView);
        activity.setContentView(content);
        // The app's own clients are set before the helper wraps the WebView, so the wrappers must
        // still pass each event on to them.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                heard.add("original started " + url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                heard.add("original console " + message.message());
                // Returning true tells the WebView that the app handled the console message.
                return true;
            }
        });

        List<WebView> found = new ArrayList<>();
        // With empty id and name lists the plain WebView is still collected, so empty lists
        // exclude nothing.
        WebViewTracker.collectViewsOf(activity, null, WebView.class, false, Collections.<Integer>emptyList(),
                Collections.<String>emptyList(), found);
        // Only the WebView itself matches; its FrameLayout parent is walked but not collected.
        assertEquals(Collections.singletonList(webView), found);

        WebViewTracker.WebViewJsBridge session = new WebViewTracker.WebViewJsBridge();
        session.configure("script", null, false, true, false);
        session.setListener(new JsCommandAdapter() {
            @Override
            public void hideWithValue(JSONObject json, WebView view, Object sender, Activity context) {
                // Records the JSON, plus whether the view and activity handed in are the test's
                // own; both print true below.
                heard.add("handler " + json + " " + (view == webView) + " " + (context == activity));
            }
        });
        // The session names each WebView's bridge with a hidden string, whose decoding throws.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> session.attachWebView(webView));

        // After wrapping, the WebView's clients are the helper's wrappers, which WebViewHooks
        // recognises.
        WebViewHelper helper = WebViewHelper.create(webView, "bridge");
        // BridgeMessageHandler passes the helper's messages to the session, which is how the
        // console message reaches the adapter.
        helper.addListener(new BridgeMessageHandler<>(session));
        assertTrue(WebViewHooks.isWrappedWebView(webView));
        // Calls go through getWebViewClient and getWebChromeClient, so they hit the wrappers
        // rather than the app's clients directly.
        webView.getWebViewClient().onPageStarted(webView, "https://page.example/", null);
        webView.getWebChromeClient().onConsoleMessage(new ConsoleMessage("hi", "page.js", 1,
                ConsoleMessage.MessageLevel.LOG));
        // The expected order shows the session's handler running before the app's own console
        // callback.
        shadowOf(Looper.getMainLooper()).idle();
        // the console message goes out under the hidden (empty) keys
        assertEquals(List.of("original started https://page.example/", "handler {\"\":{\"\":\"\"}} true true",
                "original console hi"), heard);

        // A message from the page reaches the session's handler, which compares its action with
        // hidden names: the decoding throws before any JsCommandHandler slot is called.
        helper.handleMessage("action?{}");
        // The exception surfaces while idling the main looper, so the page message is handled in a
        // posted task.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        // Still three entries, so the adapter heard nothing from this message.
        assertEquals(3, heard.size());

        // The injected script is the config's template: its placeholders are hidden (empty).
        WebViewScriptInjector.setScriptConfig(new ScriptConfig("template", "bridge", "1"));
        new WebViewScriptInjector("script", false).inject(webView);
        shadowOf(Looper.getMainLooper()).idle();
        // Shadow's last loaded URL equals ByteEncoder's encoding of the template bytes, so the
        // script goes in through loadUrl.
        assertEquals(ByteEncoder.encode("template".getBytes()), shadowOf(webView).getLastLoadedUrl());
    }
}
