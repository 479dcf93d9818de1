/*
 * An immutable touch sample: screen x and y, a wall-clock timestamp and an elapsed value, matching
 * what Clock.currentTime and Clock.elapsedTime return.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** A touch as TouchMonitor records it: x, y on the screen, the time of day and the time since boot. */
final class DeviceContext {
    private final int x;
    private final int y;
    private final long timestamp;
    /**
     * Both times are kept, so intervals between touches can use elapsed while timestamp gives the
     * time of day.
     */
    private final long elapsed;

    DeviceContext(int x, int y, long timestamp, long elapsed) {
        this.x = x;
        this.y = y;
        this.timestamp = timestamp;
        this.elapsed = elapsed;
    }

    int getX() {
        return x;
    }

    int getY() {
        return y;
    }

    long getTimestamp() {
        return timestamp;
    }

    long getElapsed() {
        return elapsed;
    }
}
