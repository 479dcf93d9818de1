/*
 * Holds static helpers: wall-clock milliseconds, milliseconds since boot (which keep counting
 * through deep sleep), and a union of two lists that keeps their order.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/** Time of day, time since boot, and the merge of two lists of found views. */
final class Clock {

    private Clock() {
    }

    static long currentTime() {
        return System.currentTimeMillis();
    }

    static long elapsedTime() {
        return SystemClock.elapsedRealtime();
    }

    /** The items of both lists in order, each once. */
    static <E> List<E> merge(List<? extends E> first, List<? extends E> second) {
        List<E> merged = new ArrayList<>(first);
        for (E item : second) {
            // contains uses equals and scans the whole list, so the cost grows as the product of
            // the two sizes. Duplicates already in first are kept, and each item of second is
            // added once if it is absent. For example, [a, b, a] and [b, c] give [a, b, a, c].
            if (!merged.contains(item)) {
                merged.add(item);
            }
        }
        return merged;
    }
}
