/*
 * A process-wide singleton that turns activity events from ActivityTracker into attach and detach
 * calls. It stays registered with the tracker only while it has at least one listener. A newly
 * added listener hears the current activity's root at once, without waiting for the next resume.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners of the activities' root views: attached when an activity resumes, detached
 * when it is destroyed. It follows the activities through ActivityTracker while it has listeners.
 */
final class ViewAttachMonitor implements ActivityListener {
    private static final ViewAttachMonitor instance = new ViewAttachMonitor();
    /**
     * Copy-on-write lets the callbacks loop over the listeners while add and remove change the
     * list. A listener added twice is held twice and hears each event twice.
     */
    private final List<ViewAttachListener> listeners = new CopyOnWriteArrayList<>();

    private ViewAttachMonitor() {
    }

    static ViewAttachMonitor getInstance() {
        return instance;
    }

    synchronized void addListener(ViewAttachListener listener) {
        // Registers with the tracker only on the step from zero listeners to one; removeListener
        // undoes this when the count drops back to zero.
        if (listeners.isEmpty()) {
            ActivityTracker.getInstance().addListener(this);
        }
        listeners.add(listener);
        Activity current = ActivityTracker.getInstance().getCurrentActivity();
        if (current != null && current.getWindow() != null) {
            listener.onViewAttached(current.getWindow().getDecorView());
        }
    }

    synchronized void removeListener(ViewAttachListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            ActivityTracker.getInstance().removeListener(this);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        View root = activity.getWindow().getDecorView();
        for (ViewAttachListener listener : listeners) {
            listener.onViewAttached(root);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // peekDecorView does not create a view, so an activity destroyed without ever building its
        // window sends no detach.
        View root = activity.getWindow().peekDecorView();
        if (root == null) {
            return;
        }
        for (ViewAttachListener listener : listeners) {
            listener.onViewDetached(root);
        }
    }
}
