/*
 * Base for finding web views inside a host object T and reporting them through TrackerBase.
 * reportEvent gets or creates a TrackerSession, either one shared session or, with perViewState,
 * one per host in a WeakHashMap. It resets and configures the session from TrackerConfig. With
 * checkHidden it gathers web views from the subclass and the ViewFinder and reports the first, now
 * or later on the main thread. If none are found, tracking runs again after the host's root view
 * next lays out.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public abstract class ViewTracker<T> extends TrackerBase {
    private TrackerSession<T> session;
    private ViewFinder viewFinder;
    /**
     * setConfig replaces this whole object; reportEvent reads it on every call, so changes apply
     * from the next report.
     */
    ViewTracker<T>.TrackerConfig config = new TrackerConfig();
    /**
     * Weak keys let a host be garbage-collected without its session being removed here by hand.
     */
    private Map<T, TrackerSession<T>> sessions = new WeakHashMap();

    public ViewTracker(ViewFinder viewFinder) {
        this.viewFinder = viewFinder;
    }

    @Override
    public final void trackView(JSONObject jSONObject, Object obj, Object obj2) {
        // obj must be a WebView or the cast throws; the cast to T is unchecked because of erasure.
        super.dispatchView(jSONObject, (WebView) obj, (T) obj2);
    }

    final void setViewFinder(ViewFinder viewFinder) {
        this.viewFinder = viewFinder;
    }

    final void setConfig(TrackerConfig trackerConfig) {
        this.config = trackerConfig;
    }

    void track(T t, String str) {
        reportEvent(new JSONObject(), t, str);
    }

    final void reportEvent(JSONObject jSONObject, T t, String str) {
        TrackerSession<T> trackerSession;
        // Nested checking applies only when a non-empty tag is also configured.
        boolean z = this.config.nestedCheck && !TextUtils.isEmpty(this.config.tag);
        if (this.config.perViewState) {
            trackerSession = this.sessions.get(t);
        } else {
            trackerSession = this.session;
        }
        // A new session gets its listener once; later calls reuse the session and keep that
        // listener.
        if (trackerSession == null) {
            trackerSession = createSession();
            if (this.config.perViewState) {
                this.sessions.put(t, trackerSession);
            } else {
                this.session = trackerSession;
            }
            trackerSession.setListener(createListener());
        }
        // Detaching first means each report starts with no web views left attached from an earlier
        // pass.
        trackerSession.detachAll();
        trackerSession.configure(this.config.tag, this.config.keywords, z, this.config.sendOnAttach, this.config.hoverCheck);
        // str becomes the bridge name; setWebViews replaces it with a hex hash when
        // multipleWebViews is set.
        trackerSession.setBridgeName(str);
        if (this.config.checkHidden) {
            List<WebView> arrayList = new ArrayList();
            // The subclass adds any web views it already knows into arrayList before the finder's
            // results are merged.
            onWebViewsReady(t, arrayList);
            List findWebViews = this.viewFinder != null ? this.viewFinder.findWebViews(t) : new ArrayList();
            // From here on only the list returned by Clock.merge is used.
            List merge = Clock.merge(arrayList, findWebViews);
            // An empty result or forceRefresh adds a one-shot layout listener, so tracking runs
            // again after the next layout.
            if (merge.isEmpty() || this.config.forceRefresh) {
                View rootView = getRootView(t);
                if (rootView != null) {
                    rootView.addOnLayoutChangeListener(new LayoutChangeListener<>(this, t));
                }
                // With nothing found, the report goes out without a web view and the method stops;
                // with forceRefresh and web views found, it goes on to report them.
                if (merge.isEmpty()) {
                    super.sendView(jSONObject, null, t);
                    return;
                }
            }
            // useDelay moves attaching and sending into a main-thread post, so the session gets no
            // web views until that task runs.
            if (this.config.useDelay) {
                MainThread.post(new ReportTask<>(this, t, merge, jSONObject));
                return;
            }
            setWebViews(t, merge);
            // Every merged web view is attached to the session, but only the first is reported.
            super.sendView(jSONObject, (WebView) merge.get(0), t);
            return;
        }
        // With checkHidden off, the report goes out at once with no web view and no lookup.
        super.sendView(jSONObject, null, t);
    }

    void sendSessionData(T t) {
        // The session must already exist, shared or for t, so reportEvent has to run before this.
        sendWebView(new JSONObject(), (this.config.perViewState ? this.sessions.get(t) : this.session).getWebView(), t);
    }

    private void setWebViews(T t, List<WebView> list) {
        (this.config.perViewState ? this.sessions.get(t) : this.session).attachAll(list);
        if (this.config.multipleWebViews) {
            (this.config.perViewState ? this.sessions.get(t) : this.session).setBridgeName(Integer.toHexString(((WebView) list.get(0)).hashCode()));
        }
    }

    @Override
    protected final String getSessionId(Object obj) {
        // This uses the same session lookup as the other methods; the session decides the id for
        // obj.
        return (this.config.perViewState ? this.sessions.get(obj) : this.session).getBridgeName(obj);
    }

    /**
     * Subclass hooks: createSession and createListener are called only when no session exists yet
     * for the host, or for the shared slot.
     */
    abstract View getRootView(T t);

    abstract JsCommandHandler<WebView, T> createListener();

    abstract void onWebViewsReady(T t, List<WebView> list);

    abstract TrackerSession<T> createSession();

    // Builder-style options that control how web views are found and reported.
    public class TrackerConfig {
        private boolean useDelay;
        private boolean hoverCheck;
        private boolean sendOnAttach;
        private boolean perViewState;
        boolean forceRefresh;
        private boolean checkHidden;
        private boolean multipleWebViews;
        private List<String> keywords;
        private boolean nestedCheck;
        private String tag;
        /**
         * setExcludeList ignores null and keeps the current list, which starts out empty.
         */
        protected List<String> excludeList = new ArrayList<>();

        public final TrackerConfig setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public final TrackerConfig setKeywords(List<String> keywords) {
            this.keywords = keywords;
            return this;
        }

        public final TrackerConfig setMultipleWebViews(boolean multipleWebViews) {
            this.multipleWebViews = multipleWebViews;
            return this;
        }

        public final TrackerConfig setNestedCheck(boolean nestedCheck) {
            this.nestedCheck = nestedCheck;
            return this;
        }

        public final TrackerConfig setForceRefresh(boolean forceRefresh) {
            this.forceRefresh = forceRefresh;
            return this;
        }

        public final TrackerConfig setCheckHidden(boolean checkHidden) {
            this.checkHidden = checkHidden;
            return this;
        }

        public final TrackerConfig setSendOnAttach(boolean sendOnAttach) {
            this.sendOnAttach = sendOnAttach;
            return this;
        }

        public final TrackerConfig setHoverCheck(boolean hoverCheck) {
            this.hoverCheck = hoverCheck;
            return this;
        }

        public final TrackerConfig setPerViewState(boolean perViewState) {
            this.perViewState = perViewState;
            return this;
        }

        public final TrackerConfig setUseDelay(boolean useDelay) {
            this.useDelay = useDelay;
            return this;
        }

        public final TrackerConfig setExcludeList(List<String> excludeList) {
            if (excludeList != null) {
                this.excludeList = excludeList;
            }
            return this;
        }
    }


    /* Looks for the web views again once the tracked object's root view is laid out. */
    static final class LayoutChangeListener<T> implements View.OnLayoutChangeListener {
        private final ViewTracker<T> tracker;
        private final T tracked;

        LayoutChangeListener(ViewTracker<T> tracker, T tracked) {
            this.tracker = tracker;
            this.tracked = tracked;
        }

        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom,
                int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Removing itself first makes the listener one-shot, so later layouts don't start
            // tracking again.
            view.removeOnLayoutChangeListener(this);
            // The session's current bridge name is passed back in, so the re-run keeps the same
            // name.
            tracker.track(tracked, tracker.getSessionId(tracked));
        }
    }

    /* The delayed report: hands the found web views to the session, then reports the first. */
    static final class ReportTask<T> implements Runnable {
        private final ViewTracker<T> tracker;
        private final T tracked;
        private final List<WebView> webViews;
        private final JSONObject json;

        ReportTask(ViewTracker<T> tracker, T tracked, List<WebView> webViews, JSONObject json) {
            this.tracker = tracker;
            this.tracked = tracked;
            this.webViews = webViews;
            this.json = json;
        }

        @Override
        public void run() {
            // This runs on the main thread after reportEvent has returned, using the list and JSON
            // captured at that time.
            tracker.setWebViews(tracked, webViews);
            tracker.sendView(json, webViews.get(0), tracked);
        }
    }
}
