/*
 * Returns locally cached event payloads from encrypted storage and, in the same call, triggers a
 * network dispatch that refreshes them. resolve picks a full or basic connector from the shared
 * settings, and fetchCached either dispatches at once or queues the dispatch until the shared app
 * state reports ready. A ready listener registered in the constructor drains that queue.
 * dispatchEvent builds the request URL from the base URL and the connector path, then hands the
 * work to a background task.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class EventTracker {
    /**
     * Source characters that decode copies slices from; it must be filled before any decode call.
     */
    private static char[] charTable;
    static String sharedLabel;

    private String baseUrl;
    EncryptedStorage store;
    EventReporter reporter;
    /**
     * Guarded by this instance's monitor: fetchCached adds to it while the app state is not ready,
     * and the ready listener drains it.
     */
    private List<Runnable> pendingTasks = new ArrayList<>();

    static {
        // The table is set first because the decode on the next line reads from it.
        initCharTable();
        sharedLabel = decode("", new int[]{}, false).intern();
    }

    static void initCharTable() {
        charTable = new char[]{};
    }

    public EventTracker(Context context, EventReporter reporter, String baseUrl) {
        this.store = new EncryptedStorage(context, decode("", new int[]{}, false).intern(), decode("", new int[]{}, true).intern());
        this.reporter = reporter;
        this.baseUrl = baseUrl;
        AppStateHolder.getInstance().addListener(new ReadyListener() {
            @Override
            public final void onReady() {
                List<Runnable> pendingTasksCopy;
                // The tasks are copied and the list cleared under the lock, then run outside it,
                // so the lock is held only briefly and tasks queued during the run land in the
                // now-empty list.
                synchronized (EventTracker.this) {
                    pendingTasksCopy = new ArrayList<>(pendingTasks);
                    pendingTasks.clear();
                }
                for (Runnable task : pendingTasksCopy) {
                    task.run();
                }
            }
        });
    }

    private synchronized String getBaseUrl() {
        return this.baseUrl;
    }

    /**
     * With settings enabled, an event that has no configured value returns null and nothing is
     * dispatched; otherwise a Full connector carries that value. With settings disabled, a Basic
     * connector is used instead.
     */
    public final String resolve(String eventName, String eventValue, LoadCallback callback) {
        if (AppStateHolder.getInstance().getSettings().isEnabled()) {
            String configuredValue = AppStateHolder.getInstance().getSettings().getValue(eventName);
            if (TextUtils.isEmpty(configuredValue)) {
                return null;
            }
            return fetchCached(new ConnectorHelper.Full(eventName, eventValue, configuredValue), callback);
        }
        return fetchCached(new ConnectorHelper.Basic(eventName, eventValue), callback);
    }

    /**
     * Returns whatever is stored at call time, or null if the name or value is empty. The stored
     * value comes from before any dispatch started here; the callback goes to the dispatch task.
     */
    public final String fetchCached(final ConnectorHelper connector, final LoadCallback callback) {
        if (!TextUtils.isEmpty(connector.getName()) && !TextUtils.isEmpty(connector.getValue())) {
            String cacheKey = connector.getKey();
            boolean isReady = false;
            // Checking readiness and queueing under the same monitor that the listener uses to
            // drain means a task is either run now or held in the list.
            synchronized (this) {
                if (AppStateHolder.getInstance().isReady()) {
                    isReady = true;
                } else {
                    // Deferred until the app state reports it is ready
                    this.pendingTasks.add(new BaseTask() {
                        @Override
                        public final void run() {
                            EventTracker.this.dispatchEvent(connector, callback);
                        }
                    });
                }
            }
            // The dispatch runs outside the lock, so the monitor is not held while it runs.
            if (isReady) {
                dispatchEvent(connector, callback);
            }
            return this.store.getString(cacheKey);
        }
        return null;
    }

    /**
     * Nothing is sent unless the app state is active. A cached key is skipped unless the state is
     * paused, so a paused state forces a refetch even when a payload exists.
     */
    final void dispatchEvent(ConnectorHelper connector, LoadCallback callback) {
        String path = connector.getPath();
        String httpUrl = getBaseUrl() + decode("", new int[]{}, true).intern() + path;
        String cacheKey = connector.getKey();
        if (AppStateHolder.getInstance().isActive()) {
            if (!AppStateHolder.getInstance().isPaused() && this.store.getString(cacheKey) != null) {
                return;
            }
            TaskRunner.execute(new EventDispatchTask(this, httpUrl, connector, cacheKey, callback));
        }
    }

    /**
     * True exactly when storage holds a non-null string for the connector's key.
     */
    public final boolean isCached(ConnectorHelper connector) {
        String cacheKey = connector.getKey();
        String payload = this.store.getString(cacheKey);
        return payload != null;
    }

    // Rebuilds a string from a slice of the character table
    private static String decode(String str, int[] params, boolean reverse) {
        try {
            byte[] bytes = str != null ? str.getBytes("") : null;
            String result;
            // DecodeState.index is a shared static counter, so every decode step runs under the
            // shared lock.
            synchronized (DecodeState.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] chars = new char[length];
                System.arraycopy(charTable, offset, chars, 0, length);
                if (bytes != null) {
                    char[] unpacked = new char[length];
                    DecodeState.index = 0;
                    char previous = 0;
                    while (DecodeState.index < length) {
                        if (bytes[DecodeState.index] == 1) {
                            unpacked[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) + 1 - previous);
                        } else {
                            unpacked[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) - previous);
                        }
                        previous = unpacked[DecodeState.index];
                        DecodeState.index++;
                    }
                    chars = unpacked;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        reversed[DecodeState.index] = chars[length - DecodeState.index - 1];
                        DecodeState.index++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        chars[DecodeState.index] = (char) (chars[DecodeState.index] - params[2]);
                        DecodeState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            // Rethrows any failure, including checked ones from getBytes, unchanged and without a
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
