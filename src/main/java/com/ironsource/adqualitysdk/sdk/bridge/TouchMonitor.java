/*
 * Records the screen position and time of the latest touch inside monitored activities. register()
 * subscribes an attach listener to ViewAttachMonitor; for each attached ViewGroup it picks a group
 * near the activity's content view and passes it to attachListener. attachListener then either
 * adds a transparent overlay (overlay activities) or hooks a touch callback on every view of the
 * group (tracked activities). Both routes end in handleTouch, which copies the event and, on a
 * TaskRunner task, stores an in-range touch as lastTouch. A LayoutChangeListener reruns
 * attachListener after each layout so new children are covered; unregister() drops overlays and
 * the subscription, and is also called when ConfigManager reports disabled.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ExpandableListView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class TouchMonitor {

    /*
     Tracks touches on the screen, either through a transparent overlay or through
     touch callbacks hooked on the view hierarchy, and keeps the last accepted touch.*/

    private static TouchMonitor instance;
    /**
     * Non-null exactly while registered; register() and unregister() use it as their flag, both
     * under this object's lock.
     */
    private ViewAttachListener viewAttachListener;
    /**
     * Holds -1 for both coordinates and both times until the first accepted touch replaces it.
     */
    private DeviceContext lastTouch;
    /**
     * Used as a set of added overlays (values are placeholders); weak keys let an overlay that is
     * no longer referenced elsewhere be collected without being removed here.
     */
    private Map<RelativeLayout, Object> overlayViews = new WeakHashMap<>();

    private TouchMonitor() {
        this.lastTouch = new DeviceContext(-1, -1, -1L, -1L);
    }

    /**
     * Lazily creates the single instance; the static lock keeps two first calls from creating two
     * monitors.
     */
    public static synchronized TouchMonitor getInstance() {
        if (instance == null) {
            instance = new TouchMonitor();
        }
        return instance;
    }

    /* Starts listening for new views. */
    public final void register() {
        // Makes the null check and the creation one step, so concurrent calls add only one
        // listener to ViewAttachMonitor.
        synchronized (this) {
            if (viewAttachListener == null) {
                viewAttachListener = new ViewAttachListener() {

                    @Override
                    public void onViewAttached(View view) {
                        // Once the config is disabled, the next attached view stops all monitoring
                        // instead of being processed.
                        if (!ConfigManager.getInstance().isDisabled()) {
                            // Only a ViewGroup can host an overlay or children to hook; other
                            // views are ignored.
                            if (view instanceof ViewGroup) {
                                ViewGroup group = (ViewGroup) view;

                                if (group.getContext() instanceof Activity) {
                                    // May be null; findCommonAncestor then keeps the attached
                                    // group.
                                    ViewGroup contentGroup = (ViewGroup) ((Activity) group.getContext())
                                            .findViewById(android.R.id.content);
                                    group = findCommonAncestor(group, contentGroup);
                                }

                                // Each attached group gets its own LayoutChangeListener bound to
                                // the chosen group.
                                attachListener(group, createLayoutListener(group));
                            }
                        } else {
                            unregister();
                        }
                    }

                    @Override
                    public void onViewDetached(View view) {
                    }
                };
                ViewAttachMonitor.getInstance().addListener(viewAttachListener);
            }
        }
    }

    /* Removes all overlays and stops listening for new views. */
    public final synchronized void unregister() {
        // Not registered means nothing to undo, so a second call returns at once.
        if (viewAttachListener == null) {
            return;
        }
        // Each overlay is detached from whatever ViewGroup now holds it; an overlay without such a
        // parent is only forgotten.
        Iterator<RelativeLayout> i = overlayViews.keySet().iterator();
        while (i.hasNext()) {
            ViewGroup view = i.next();
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        // Emptied so a later register() starts with no overlays on record.
        overlayViews.clear();
        ViewAttachMonitor.getInstance().removeListener(viewAttachListener);
        viewAttachListener = null;
    }

    /**
     * @return last registered touch
     */
    public final synchronized DeviceContext getLastTouch() {
        return this.lastTouch;
    }

    /**
     * Called from the TaskRunner thread; the lock pairs with getLastTouch so readers see a whole
     * DeviceContext.
     */
    private synchronized void setLastTouch(DeviceContext touch) {
        lastTouch = touch;
    }

    /**
     * Walks up from view2 and, when the next parent is view1, returns the group two levels below
     * view1 on that path. For a chain C->B->A with view1 A, it returns C; for C->A it also returns
     * C, since no lower group exists. If view1 is never met, the walk stops at the topmost
     * ViewGroup and returns it; a null view2 yields view1.
     */
    private static ViewGroup findCommonAncestor(ViewGroup view1, ViewGroup view2) {
        if (view2 == null) {
            return view1;
        }

        ViewGroup prevGroup = view2;
        ViewGroup group = view2;

        while (group != null) {
            ViewParent parent = group.getParent();
            if (parent == view1) {
                if (prevGroup == group) {
                    return group;
                }
                return prevGroup;
            } else if (parent instanceof ViewGroup) {
                prevGroup = group;
                group = (ViewGroup) parent;
            } else {
                break;
            }
        }
        return group;
    }

    private View.OnLayoutChangeListener createLayoutListener(final ViewGroup group) {
        return new LayoutChangeListener(this, group);
    }

    /**
     * Runs on first attach and again after every layout change, so each step must tolerate
     * repeats: the overlay is found by id, and listeners are removed before being added.
     */
    final void attachListener(final ViewGroup group, final View.OnLayoutChangeListener layoutListener) {

        if (group == null) {
            return;
        }
        /* Skip groups that contain only TextViews. */
        if (areAllTextViews(group)) {
            return;
        }

        final Activity activity = ViewUtils.getActivity(group);

        // The overlay check wins when an activity counts as both; an activity in neither category
        // gets nothing.
        if (ActivityRegistry.getInstance().isOverlayActivity(activity)) {
            /* Add the overlay only once per group. */
            if (group.findViewById(160766228) == null) {
                addOverlay(group, layoutListener);
            }
        } else {
            if (ActivityRegistry.getInstance().isTrackedActivity(activity)) {
                attachTouchListeners(group, layoutListener);
            }
        }
    }

    /* Adds a transparent overlay on top of the group. */
    private void addOverlay(final ViewGroup group, final View.OnLayoutChangeListener layoutListener) {
        // The overlay forwards its touches to handleTouch through this monitor.
        RelativeLayout overlay = new OverlayView(this, group.getContext());
        /*Layout should be transparent*/
        overlay.setAlpha(0f);

        // Guarded by this lock because unregister() iterates the same map.
        synchronized (this) {
            overlayViews.put(overlay, new Object());
        }

        // Only found by the check in attachListener after LayoutRunnable has added the overlay to
        // the group.
        overlay.setId(160766228);
        // The group is changed on the main thread, as Android requires for changes to a view
        // hierarchy.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new LayoutRunnable(group, overlay, layoutListener));
    }

    /**
     * Recurses into nested groups, each in its own posted task; nested groups also receive the
     * same layout listener, whose group is still the outer one, so a layout change anywhere below
     * reruns attachListener on the outer group.
     */
    private void attachTouchListeners(final ViewGroup group, final View.OnLayoutChangeListener layoutListener) {

        // One callback per call, shared by this group and its non-group children; every hooked
        // touch goes to handleTouch.
        final TouchDispatcher.TouchCallback callback = new TouchDispatcher.TouchCallback() {
            @Override
            public boolean onTouch(TouchDispatcher dispatcher, View view, MotionEvent event) {
                TouchMonitor.this.handleTouch(event);
                return true;
            }
        };

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new AsyncTask() {
            @Override
            public void runTask() {
                /* Hook the touch callback on the group and all of its children,
                then re-attach the layout listener to the group. */

                setTouchCallback(group, callback);
                // Children are read when the task runs, so views added later are hooked only when
                // a layout change reruns this path.
                for (int i = 0; i < group.getChildCount(); i++) {
                    View childView = group.getChildAt(i);
                    if (childView instanceof ViewGroup) {
                        attachTouchListeners((ViewGroup) childView, layoutListener);
                    } else {
                        setTouchCallback(childView, callback);
                    }
                }
                // Removing before adding keeps this listener registered at most once, even though
                // this runs after every layout.
                group.removeOnLayoutChangeListener(layoutListener);
                group.addOnLayoutChangeListener(layoutListener);
            }
        });
    }

    private static void setTouchCallback(final View view, final TouchDispatcher.TouchCallback callback) {

        ListenerUtils.hookOnTouchListener(view, callback);
    }

    /**
     * Copies the event because the framework may reuse the original after dispatch returns; the
     * task reads only the copy.
     */
    final void handleTouch(MotionEvent event) {
        try {
            final MotionEvent e = MotionEvent.obtain(event);
            TaskRunner.execute(new AsyncTask() {
                private final char[] messageTable = {};

                @Override
                public void runTask() throws UnsupportedEncodingException {
                    try {
                        // Raw coordinates are screen-absolute and rounded to the nearest integer,
                        // so 10.5 becomes 11.
                        int x = Math.round(e.getRawX());
                        int y = Math.round(e.getRawY());

                        // Only coordinates DeviceInfo accepts replace lastTouch; others are logged
                        // with x and y and leave the previous touch in place.
                        if (DeviceInfo.isWithinLimits(x, y)) {
                            // Stores both a wall-clock time and an elapsed time with the
                            // coordinates.
                            DeviceContext touch = new DeviceContext(x, y, Clock.currentTime(), Clock.elapsedTime());
                            TouchMonitor.this.setLastTouch(touch);
                            return;
                        }

                        Logger.logMessage(
                                decodeMessage("", new int[]{}, false).intern(),
                                decodeMessage("", new int[]{}, true).intern() + x
                                        + decodeMessage("", new int[]{}, false).intern() + y
                                        + decodeMessage("", new int[]{}, false).intern());
                    } catch (Throwable e) {
                        // Any failure inside the task is logged and not rethrown, so the
                        // TaskRunner thread carries on.
                        ErrorLogger.log(decodeMessage("", new int[]{}, false).intern(),
                                decodeMessage("", new int[]{}, false).intern(), e, false);
                    }
                }

                // Builds text from a slice of messageTable: code[0] is the start, code[1] the
                // length, code[2] a shift and code[3] a rotation. With flags, each char becomes
                // twice its value plus its flag minus the previous result, so 3 with flag 1 after
                // 0 gives 7. It then rotates left, optionally reverses, and subtracts the shift.
                private String decodeMessage(String input, int[] code, boolean reversed) throws UnsupportedEncodingException {
                    byte[] flags = input != null ? input.getBytes("") : null;
                    String decoded;
                    // ByteCipherState.index is shared as the loop counter, so the lock keeps
                    // concurrent decodes from corrupting each other.
                    synchronized (ByteCipherState.lock) {
                        int start = code[0];
                        int length = code[1];
                        int shift = code[2];
                        int rotation = code[3];
                        char[] result = new char[length];
                        System.arraycopy(messageTable, start, result, 0, length);
                        if (flags != null) {
                            char[] unpacked = new char[length];
                            ByteCipherState.index = 0;
                            char previous = '\0';
                            while (ByteCipherState.index < length) {
                                if (flags[ByteCipherState.index] == 1) {
                                    unpacked[ByteCipherState.index] = (char) ((result[ByteCipherState.index] << 1) + 1 - previous);
                                } else {
                                    unpacked[ByteCipherState.index] = (char) ((result[ByteCipherState.index] << 1) - previous);
                                }
                                previous = unpacked[ByteCipherState.index];
                                ByteCipherState.index++;
                            }
                            result = unpacked;
                        }
                        // Moves the first rotation chars to the end: "abcde" with rotation 2
                        // becomes "cdeab".
                        if (rotation > 0) {
                            char[] copy = new char[length];
                            System.arraycopy(result, 0, copy, 0, length);
                            int split = length - rotation;
                            System.arraycopy(copy, 0, result, split, rotation);
                            System.arraycopy(copy, rotation, result, 0, split);
                        }
                        if (reversed) {
                            char[] reversedChars = new char[length];
                            ByteCipherState.index = 0;
                            while (ByteCipherState.index < length) {
                                reversedChars[ByteCipherState.index] = result[length - ByteCipherState.index - 1];
                                ByteCipherState.index++;
                            }
                            result = reversedChars;
                        }
                        // Subtracts code[2] from every char, the same value read into shift.
                        if (shift > 0) {
                            ByteCipherState.index = 0;
                            while (ByteCipherState.index < length) {
                                result[ByteCipherState.index] = (char) (result[ByteCipherState.index] - code[2]);
                                ByteCipherState.index++;
                            }
                        }
                        decoded = new String(result);
                    }
                    return decoded;
                }
            });
        } catch (Throwable e2) {
            // Reached when copying the event or scheduling the task fails; the sign of the zoom
            // timeout (-1, 0 or 1) plus 126 selects the lookup offset for the log text.
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            ErrorLogger.log(
                    decodeString(null, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 126,
                            null, "").intern(),
                    decodeString(null, KeyEvent.keyCodeFromString("") + 127,
                            null, "").intern(), e2, false);
        }
    }

    /* Returns true if the group has children and all of them are TextViews. */
    private static boolean areAllTextViews(ViewGroup group) {
        // TextView subclasses count as TextViews here, since the check is instanceof.
        try {
            if (group.getChildCount() == 0) {
                return false;
            }
            for (int i = 0; i < group.getChildCount(); ++i) {
                if (!(group.getChildAt(i) instanceof TextView)) {
                    return false;
                }
            }
            return true;
        } catch (Throwable e) {
            String tag = decodeString(null, (ViewConfiguration.getWindowTouchSlop() >> 8) + 127,
                    null, "").intern();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Logger.logThrowable(tag,
                    decodeString(null, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 126,
                            null, "").intern(), e);
            return false;
        }
    }

    /**
     * With both flags as initialized, the byte-index branch runs. Every branch reads its indices
     * from the last to the first, looks up decodeTable at index plus magic (bytes) or minus magic
     * (chars, ints), and subtracts decodeOffset; for example byte 3 with magic 126 gives
     * decodeTable[129] minus 45.
     */
    private static String decodeString(String input, int magic, int[] code, String randomizer) {
        try {
            byte[] routerBytes = randomizer != null ? randomizer.getBytes("") : null;
            char[] compressedValue = input != null ? input.toCharArray() : null;
            String decoded;

            // DecodeState3 fields are shared counters, so each decode holds this lock for its
            // whole loop.
            synchronized (DecodeState3.lock) {
                char[] staticSequence = decodeTable;
                int shift = decodeOffset;

                if (useByteIndices) {
                    DecodeState3.length = routerBytes.length;
                    char[] result = new char[DecodeState3.length];
                    DecodeState3.index = 0;
                    int sourceValue;

                    while (DecodeState3.index < DecodeState3.length) {
                        sourceValue = (int) staticSequence[routerBytes[DecodeState3.length - 1 - DecodeState3.index] + magic];
                        result[DecodeState3.index] = (char) (sourceValue - shift);
                        DecodeState3.index++;
                    }
                    decoded = new String(result);
                } else if (useCharIndices) {
                    DecodeState3.length = compressedValue.length;
                    char[] result = new char[DecodeState3.length];
                    DecodeState3.index = 0;
                    while (DecodeState3.index < DecodeState3.length) {
                        result[DecodeState3.index] =
                                (char) ((int) staticSequence[(int) compressedValue[DecodeState3.length - 1 - DecodeState3.index] - magic] - shift);
                        DecodeState3.index++;
                    }
                    decoded = new String(result);
                } else {
                    DecodeState3.length = code.length;
                    char[] result = new char[DecodeState3.length];
                    DecodeState3.index = 0;
                    while (DecodeState3.index < DecodeState3.length) {
                        result[DecodeState3.index] =
                                (char) ((int) staticSequence[code[DecodeState3.length - 1 - DecodeState3.index] - magic] - shift);
                        DecodeState3.index++;
                    }
                    decoded = new String(result);
                }
            }

            return decoded;
        } catch (UnsupportedEncodingException e) {
            // The checked exception from getBytes leaves this method unchecked through rethrow.
            throw rethrow(e);
        }
    }

    /* Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception is thrown unchanged; the
        // RuntimeException return type lets callers write "throw rethrow(e)" to end their method.
        throw (T) thrown;
    }

    /**
     * Read only by decodeString to pick which index source it uses.
     */
    private static boolean useCharIndices = true;
    private static boolean useByteIndices = true;
    private static char[] decodeTable = {};
    /**
     * Subtracted from every char that decodeString looks up.
     */
    private static int decodeOffset = 45;

    /* Puts the overlay or the touch hooks back on the group after a layout change. */
    static final class LayoutChangeListener implements View.OnLayoutChangeListener {

        /**
         * The group given at creation, not necessarily the view whose layout changed, since nested
         * groups share this listener.
         */
        private ViewGroup group;
        private TouchMonitor touchMonitor;

        LayoutChangeListener(TouchMonitor touchMonitor, ViewGroup group) {
            this.touchMonitor = touchMonitor;
            this.group = group;
        }

        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom,
                int oldLeft, int oldTop, int oldRight, int oldBottom) {

            // When disabled, layout changes are simply ignored here; unregistering happens only
            // through the attach path.
            if (!ConfigManager.getInstance().isDisabled()) {
                try {
                    // Passes itself so the same listener instance is removed and re-added, keeping
                    // one registration per group.
                    touchMonitor.attachListener(group, this);
                } catch (Throwable e) {
                    ErrorLogger.log(decodeText(25 - TextUtils.indexOf("", '0'), false, 179 - Color.argb(0, 0, 0, 0), "",
                                    TextUtils.indexOf("", "", 0, 0) + 26).intern(),
                            decodeText(23 - ExpandableListView.getPackedPositionGroup(0L), true,
                                    TextUtils.indexOf("", '0', 0, 0) + 175, "",
                                    5 - (ViewConfiguration.getGlobalActionKeyTimeout() < 0L ? -1
                                            : ViewConfiguration.getGlobalActionKeyTimeout() == 0L ? 0 : 1)).intern(),
                            e, false);
                }
            }
        }

        /**
         * Adds keyOffset and subtracts decodeKey from each source char, then rotates left by
         * background and optionally reverses. For example 'a' (97) with keyOffset 5 and decodeKey
         * 77 yields 25.
         */
        private static String decodeText(int length, boolean isReversed, int keyOffset, String input, int background) {
            char[] source = input == null ? null : input.toCharArray();
            synchronized (CharCipherState.lock) {
                char[] result = new char[length];
                CharCipherState.index = 0;

                while (CharCipherState.index < length) {
                    // The shared CharCipherState fields are only touched while holding its lock.
                    CharCipherState.temp = source[CharCipherState.index];
                    result[CharCipherState.index] = (char) (CharCipherState.temp + keyOffset);
                    result[CharCipherState.index] -= decodeKey;
                    CharCipherState.index++;
                }

                // Same left rotation as in decodeMessage: "abcde" with background 2 becomes
                // "cdeab".
                if (background > 0) {
                    int split = length - background;
                    CharCipherState.length = background;
                    char[] tempArray = new char[length];
                    System.arraycopy(result, 0, tempArray, 0, length);
                    System.arraycopy(tempArray, 0, result, split, background);
                    System.arraycopy(tempArray, background, result, 0, split);
                }

                if (isReversed) {
                    char[] reversed = new char[length];
                    CharCipherState.index = 0;
                    while (CharCipherState.index < length) {
                        reversed[CharCipherState.index] = result[length - CharCipherState.index - 1];
                        CharCipherState.index++;
                    }
                    result = reversed;
                }

                return new String(result);
            }
        }

        /**
         * 'M' is 77, subtracted from every char in decodeText.
         */
        private static int decodeKey = 'M';
    }

    /* The transparent overlay: it hears each touch and lets it go on to the views below. */
    static final class OverlayView extends RelativeLayout {
        private final TouchMonitor monitor;

        OverlayView(TouchMonitor monitor, Context context) {
            super(context);
            this.monitor = monitor;
        }

        /**
         * Returning false means the overlay never becomes the touch target, so the gesture goes on
         * to the views below and, after the down event, later events of that gesture normally skip
         * the overlay.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            monitor.handleTouch(event);
            return false;
        }
    }

    /* Puts the overlay on top of the group, and the layout listener on the group. */
    static final class LayoutRunnable implements Runnable {
        private final ViewGroup group;
        private final RelativeLayout overlay;
        private final View.OnLayoutChangeListener layoutListener;

        LayoutRunnable(ViewGroup group, RelativeLayout overlay, View.OnLayoutChangeListener layoutListener) {
            this.group = group;
            this.overlay = overlay;
            this.layoutListener = layoutListener;
        }

        @Override
        public void run() {
            // Adds the overlay only if it is not yet attached; MATCH_PARENT stretches it over the
            // group, and since it is added last it gets touches first, while alpha 0 hides it
            // without stopping hit testing.
            if (overlay.getParent() == null) {
                group.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Same remove-then-add step as in attachTouchListeners, keeping one registration when
            // layouts repeat.
            group.removeOnLayoutChangeListener(layoutListener);
            group.addOnLayoutChangeListener(layoutListener);
        }
    }
}
