/*
 * Builds MainActivity once under Robolectric, with the network set from a system property. When
 * online it waits until the WebView has loaded a URL, then prints the visible state of the main
 * views and of any update dialog.
 */
package com.fenvavio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start. MainActivity is what the host starts, and the host here is Robolectric: this
 * builds the real MainActivity through create, start and resume, lets it settle, and prints what a
 * user would see. Input: -Dapp.online=false starts without a network (default: online), and
 * -Dremote.config.url=URL names the remote config source (see README).
 * Run: mvn -B -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        // Only the exact text false goes offline; an absent property or any other value counts as
        // online.
        boolean online = !"false".equals(System.getProperty("app.online"));
        LocalNetwork.set(online, online);
        // visible() attaches the activity's window, so the views' visibility matches a shown
        // screen.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
        WebView webView = activity.findViewById(R.id.webview);
        // Offline, the condition holds at once; online, it waits until the WebView has a last
        // loaded URL.
        LocalNetwork.settle(() -> !online || shadowOf(webView).getLastLoadedUrl() != null);

        System.out.println("network:         " + (online ? "available" : "none"));
        System.out.println("WebView:         " + shown(webView));
        System.out.println("offline overlay: " + shown(activity.findViewById(R.id.layoutNoInternet)));
        System.out.println("loading dots:    " + shown(activity.findViewById(R.id.loadingDots)));
        System.out.println("WebView loads:   " + shadowOf(webView).getLastLoadedUrl());
        // getLatestDialog gives the last dialog created in the run, which may be dismissed; only a
        // showing one is read, through its tvVersion text.
        Dialog update = ShadowDialog.getLatestDialog();
        System.out.println("update dialog:   " + (update != null && update.isShowing()
                ? ((TextView) update.findViewById(R.id.tvVersion)).getText() : "none"));
    }

    private static String shown(View view) {
        // Both INVISIBLE and GONE print as hidden.
        return view.getVisibility() == View.VISIBLE ? "visible" : "hidden";
    }
}
