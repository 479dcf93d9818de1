/*
 * Tests how the remote config's JSON, given through remoteConfig before start, decides the start
 * URL and the update dialog. Each test sets the config, starts the activity online or offline,
 * then reads the last loaded URL or the latest dialog from Robolectric's ShadowDialog. The update
 * dialog waits until the offline screen is gone, hides again whenever that screen returns, and
 * shows once more after recovery.
 */
package com.fenvavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Issues 4 and 5: the start URL and the update dialog from the remote config. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest extends AppTestBase {

    /**
     * latest_version 2 is newer than the version the app treats as current (1, as
     * sameVersionShowsNoDialog shows), so it triggers the dialog; latest_version_name makes its
     * text "Version 2.0".
     */
    private static final String UPDATE = "{\"latest_version\": 2, \"latest_version_name\": \"2.0\","
            + " \"update_url\": \"https://store.example/app\"}";

    @Test
    public void startLoadsTheRemoteWebUrlWithoutCache() throws Exception {
        remoteConfig("{\"web_url\": \"https://site.example\"}");
        start(true);
        assertEquals("https://site.example", lastUrl());
        // The first load also carries the no-cache header.
        assertEquals("no-cache", shadowOf(webView).getLastAdditionalHttpHeaders().get("Cache-Control"));
    }

    @Test
    public void emptyWebUrlFallsBackToTheDefault() throws Exception {
        // An empty web_url is treated as missing, so the default URL is used.
        remoteConfig("{\"web_url\": \"\"}");
        start(true);
        assertEquals(DEFAULT_URL, lastUrl());
    }

    @Test
    public void newerVersionShowsTheDialogWhoseButtonOpensTheStoreAndFinishes() throws Exception {
        remoteConfig(UPDATE);
        Dialog dialog = startWithDialog();
        assertEquals("Version 2.0", ((TextView) dialog.findViewById(R.id.tvVersion)).getText().toString());

        // The button opens update_url outside the app and finishes the activity.
        dialog.findViewById(R.id.btnUpdate).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://store.example/app", intent.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sameVersionShowsNoDialogAndTheAppGoesOn() throws Exception {
        remoteConfig("{\"latest_version\": 1, \"web_url\": \"https://site.example\"}");
        start(true);
        assertEquals("https://site.example", lastUrl());
        // latest_version 1 is not newer, so there is no dialog and no finish.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void updateDialogHidesWhileTheOfflineScreenShows() throws Exception {
        remoteConfig(UPDATE);
        start(false);
        // Queued behind any fetch begun at the start, so that one has completed too.
        Task<Boolean> fetch = FirebaseRemoteConfig.getInstance().fetchAndActivate();
        assertTrue(LocalNetwork.settle(fetch::isComplete));
        // The config is fetched, yet no dialog shows while the app is offline.
        assertNull(ShadowDialog.getLatestDialog());

        awaitLoopWaiting();
        LocalNetwork.set(true, true);
        // One loop period of 3000 ms passes, then the test waits for the ping's result to start
        // the page load.
        idle(3000);
        assertTrue(LocalNetwork.settle(() -> lastUrl() != null));
        // The load has begun, but the overlay stays until the page finishes, and the dialog waits
        // with it.
        assertTrue(shown(R.id.layoutNoInternet));
        assertNull(ShadowDialog.getLatestDialog());
        finished(DEFAULT_URL);
        assertFalse(shown(R.id.layoutNoInternet));
        // settle's result is not checked here; a missing dialog shows up as a failure on the lines
        // below.
        LocalNetwork.settle(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Version 2.0", ((TextView) dialog.findViewById(R.id.tvVersion)).getText().toString());

        LocalNetwork.set(true, false);
        network(true);
        // The same dialog object is hidden rather than replaced, so it can show again later.
        assertFalse(dialog.isShowing());

        awaitLoopWaiting();
        LocalNetwork.set(true, true);
        view(R.id.btnRetry).performClick();
        assertTrue(LocalNetwork.settle(() -> shown(R.id.webview)));
        idle(400);
        // Once the overlay has had its 400 ms, the same dialog is showing again.
        assertTrue(dialog.isShowing());
    }

    /**
     * Starts online, waits up to five seconds for the dialog, then requires that it is showing.
     */
    private Dialog startWithDialog() {
        start(true);
        LocalNetwork.settle(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
