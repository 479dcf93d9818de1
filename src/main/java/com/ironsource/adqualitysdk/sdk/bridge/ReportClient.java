/*
 * Checks connectivity and parks the report tasks that were asked for while offline. isReady asks
 * ConnectivityManager for the active network. enqueue adds a task to the waiting list. After
 * connect has registered a connectivity receiver, each broadcast that finds the device connected
 * hands every parked task to TaskRunner's background thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** Sends EventReporter's reports while the device is online; the ones asked offline wait for the network. */
final class ReportClient {
    private final Context context;
    /**
     * Guarded by this object's monitor, taken by enqueue and by the copy step in sendWaiting.
     */
    private final List<PendingFetchTask> waiting = new ArrayList<>();

    ReportClient(Context context) {
        this.context = context;
    }

    /** Whether the device has a connected network. */
    @SuppressWarnings("deprecation")
    boolean isReady() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as not ready.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** From now on, the waiting reports are sent when the network comes back. */
    @SuppressWarnings("deprecation")
    void connect() {
        // A receiver registered without a Handler gets its broadcasts on the main thread, so
        // sendWaiting runs there and only posts the tasks.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (isReady()) {
                    sendWaiting();
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    synchronized void enqueue(PendingFetchTask task) {
        waiting.add(task);
    }

    private void sendWaiting() {
        List<PendingFetchTask> tasks;
        // Copying and clearing under the lock lets tasks queued during the send wait for the next
        // broadcast, and keeps TaskRunner.execute outside the lock.
        synchronized (this) {
            tasks = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (PendingFetchTask task : tasks) {
            TaskRunner.execute(task);
        }
    }
}
