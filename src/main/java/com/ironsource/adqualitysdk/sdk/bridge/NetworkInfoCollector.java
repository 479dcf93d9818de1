/*
 * Reads the active network's type name through ConnectivityManager and keeps it in a static field,
 * which getNetworkType returns to any thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONObject;

/** The type of the device's active network, for DeviceInfoCollector's record. */
final class NetworkInfoCollector {
    /**
     * Declared volatile so that a value written by putNetworkDetails on one thread is seen by
     * readers on other threads.
     */
    private static volatile Object networkType;

    private NetworkInfoCollector() {
    }

    /** The type name of the network active at the last putNetworkDetails; null before. */
    static Object getNetworkType() {
        return networkType;
    }

    /** Notes the active network's type; DeviceInfo.putNetworkInfo puts the network's facts in the record. */
    @SuppressWarnings("deprecation")
    static void putNetworkDetails(Context context, JSONObject json) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and having no active network are treated alike, and both give null.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // Each call overwrites the field, so with no active network any earlier type name is
        // cleared to null.
        networkType = info != null ? info.getTypeName() : null;
    }
}
