/*
 * Runs as a SafeRunnable that fetches the body at url, stores it in the tracker's store under key,
 * then passes it to the callback. A null body leaves the store untouched and the callback is not
 * called.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Downloads a connector's code, caches it in the tracker's store under its key and hands it to the callback. */
final class EventDispatchTask extends SafeRunnable {
    private final EventTracker tracker;
    private final String url;
    private final String key;
    private final LoadCallback callback;

    EventDispatchTask(EventTracker tracker, String url, ConnectorHelper connector, String key, LoadCallback callback) {
        this.tracker = tracker;
        this.url = url;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void safeRun() {
        String code = HttpJsonClient.getBody(HttpJsonClient.sendGet(url));
        if (code != null) {
            // Storing before the callback means code that the callback triggers can already read
            // the cached copy under key.
            tracker.store.putString(key, code);
            callback.onLoaded(code);
        }
    }
}
