/*
 * Loads script-driven connectors (TaskScheduler objects) for ad units, tracks each one's progress
 * in an InitValidator, reports the init outcome to the listener, and fans events out to every
 * accepted connector. start either chains through the default ad units one by one or loads only
 * the primary unit; when that finishes, InitConnectorsRunable calls initConnectors, which loads
 * the per-version groups through EachConnectorFetch, finishConnectorLoad and
 * handleConnectorCreated. Most steps hop onto the main thread before touching the connector list,
 * jsonCache or initValidator. Calling stop sets the running flag, which every later path checks,
 * then tears the state down on the main thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdQualityManager {
    /**
     * Mixed into every character by decode, together with the index-times-key term.
     */
    private static long xorKey = 8023077989044355884L;
    /**
     * Character table that decodeBits slices using the start and length from its params array.
     */
    private static char[] cipherTable = {};
    /**
     * Set exactly once, by stop, through getAndSet. While it is true, start, dispatchEvent and
     * onConnectorLoaded do nothing, and handleConnectorCreated discards new connectors.
     */
    final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Set after the first start begins loading, so later start calls only post their runnable and
     * never reload.
     */
    private boolean started = false;
    /**
     * Accepted connectors. The field is volatile because stop's main-thread task sets it to null;
     * copyConnectors treats null as an empty list.
     */
    private volatile List<TaskScheduler> connectors = new ArrayList<>();
    private List<AdUnitInfo> queue = new ArrayList<>();
    /**
     * Per connector name: a JSON object holding the adapter value, later replaced by value plus
     * version once the connector loads. getConnectorsJson and sendPendingReports read it.
     */
    private Map<String, JSONObject> jsonCache = new HashMap<>();
    /**
     * Copied into a nested JSON object by getRawValuesJson.
     */
    private Map<String, String> rawValues = new HashMap<>();
    /**
     * The same instance is handed to every TaskScheduler that createConnector builds.
     */
    private DataProvider dataProvider = new DataProvider();
    /**
     * Wrapped into every ConnectorRequest. stop sets it to null, so requests built after that
     * receive null.
     */
    private CommandCallback settings = new CommandCallback(null);
    /**
     * Created in the constructor and shared with ErrorReporter and with every connector. The ad
     * listener is set on it.
     */
    private EventDispatcher eventDispatcher;
    /**
     * Supplies connector code through fetchCached, and its isCached answer decides the load delay.
     */
    private EventTracker connectorLoader;
    String appKey;
    /**
     * Volatile and set to null by stop. Every user copies it into a local and checks for null
     * before calling it.
     */
    volatile InitValidator initValidator;
    /**
     * Keyed by connector name. isVerifierPassed checks an entry against appKey.
     */
    Map<String, Verifier> verifiers = new HashMap<>();
    private ISAdQualityInitListener initListener;

    /**
     * Only wires up state; no loading happens until start. Registering the dispatcher with
     * ErrorReporter here means errors are routed through it from construction onward.
     */
    public AdQualityManager(EventTracker connectorLoader, AdManager adManager, String appKey, InitValidator initValidator, ISAdQualityInitListener initListener) {
        this.connectorLoader = connectorLoader;
        this.eventDispatcher = new EventDispatcher(MainThread.getInstance(), adManager);
        ErrorReporter.setEventDispatcher(this.eventDispatcher);
        final AdQualityManager manager = this;
        this.eventDispatcher.addListener(new EventListener() {
            // Subtracted from every character after the offset is added in decodeCommand.
            private static final int DECODE_OFFSET = 93;

            @Override
            public final JSONObject handle(String command, JSONObject params) {
                // Only the single command string produced by decodeCommand is answered; any other
                // command returns null.
                if (command.equals(decodeCommand((ViewConfiguration.getDoubleTapTimeout() >> 16) + 8, false,
                        201 - TextUtils.lastIndexOf("", '0'),
                        "",
                        2 - TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
                    // Returns a snapshot whose keys are lowercased connector names; see
                    // buildJsonFromMap.
                    return manager.getConnectorsJson();
                }
                return null;
            }

            // Decodes an obfuscated string literal by shifting, rotating and optionally reversing its characters.
            private String decodeCommand(int length, boolean reverse, int offset, String source, int rotation) {
                // Exactly length characters are read from source, so source must be at least that
                // long. Each character gets offset added and DECODE_OFFSET subtracted, is then
                // rotated left by rotation, and is reversed last if asked.
                char[] chars = source != null ? source.toCharArray() : null;
                String decoded;
                // ShiftCipherState holds static scratch fields. The lock keeps concurrent calls
                // from sharing the index and the current character.
                synchronized (ShiftCipherState.lock) {
                    char[] result = new char[length];
                    ShiftCipherState.index = 0;
                    while (ShiftCipherState.index < length) {
                        ShiftCipherState.current = chars[ShiftCipherState.index];
                        result[ShiftCipherState.index] = (char) (ShiftCipherState.current + offset);
                        result[ShiftCipherState.index] -= DECODE_OFFSET;
                        ShiftCipherState.index++;
                    }
                    // Rotates left: with length 4 and rotation 1, "abcd" becomes "bcda". copy[0]
                    // lands at result[3], and copy[1..3] fills result[0..2].
                    if (rotation > 0) {
                        ShiftCipherState.shift = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(result, 0, copy, 0, length);
                        System.arraycopy(copy, 0, result, length - ShiftCipherState.shift, ShiftCipherState.shift);
                        System.arraycopy(copy, ShiftCipherState.shift, result, 0, length - ShiftCipherState.shift);
                    }
                    // Reversal comes after rotation, so "bcda" becomes "adcb".
                    if (reverse) {
                        char[] reversed = new char[length];
                        ShiftCipherState.index = 0;
                        while (ShiftCipherState.index < length) {
                            reversed[ShiftCipherState.index] = result[length - ShiftCipherState.index - 1];
                            ShiftCipherState.index++;
                        }
                        result = reversed;
                    }
                    decoded = new String(result);
                }
                return decoded;
            }
        });
        this.appKey = appKey;
        this.initValidator = initValidator;
        this.initListener = initListener;
    }

    /**
     * Synchronized, so two concurrent first calls cannot both begin loading. After stop it does
     * nothing at all. On the first call the runnable runs only after the first load step, inside
     * InitConnectorsRunable. On later calls it is just posted to the main thread.
     */
    public final synchronized void start(final Context context, final Runnable runnable) {
        if (!this.running.get()) {
            if (!this.started) {
                Logger.logMessage(decode("",
                        Drawable.resolveOpacity(0, 0) + 60337).intern(),
                        new StringBuilder()
                        .append(decode("",
                        TextUtils.getCapsMode("", 0, 0) + 53299).intern()).append(IronSourceAdQuality.getSDKVersion())
                        .append(decodeBits("", new int[]{}, true).intern())
                        .toString());
                InitConnectorsRunable onLoaded = new InitConnectorsRunable(runnable, context);
                // canInitialize needs both the multi-connector switch and readiness. If either is
                // off, only the primary ad unit is loaded before initConnectors.
                if (this.canInitialize()) {
                    this.loadDefaultConnectors(context, onLoaded);
                } else {
                    this.loadConnectorsFromDefaults(context, onLoaded);
                }

                // Set after loading is kicked off; the method is synchronized, so no other start
                // call can slip in between.
                this.started = true;
            } else {
                TaskRunner.runOnMainThread(new SafeRunnable() {
                    @Override
                    public final void safeRun() {
                        runnable.run();
                    }
                });
            }
        }

    }

    /**
     * Forwards the listener to the shared dispatcher, which all connectors report through.
     */
    public final void setAdListener(ISAdQualityAdListener listener) {
        this.eventDispatcher.setAdListener(listener);
    }

    /**
     * getAndSet makes repeated calls return at once. The validator is cancelled right away on the
     * calling thread. Clearing the connectors is posted to the main thread, so it runs after
     * main-thread load steps already queued.
     */
    public final synchronized void stop() {
        if (this.running.getAndSet(true)) {
            return;
        }

        final AdQualityManager manager = this;
        final InitValidator validator = this.initValidator;
        MainThread.post(new SafeRunnable() {
            @Override
            public final void safeRun() {
                // Iterates a copy, so clearing a connector's tasks cannot disturb the list being
                // walked.
                Iterator<TaskScheduler> iterator = manager.copyConnectors().iterator();

                while (iterator.hasNext()) {
                    iterator.next().clearTasks();
                }

                List<TaskScheduler> list = manager.getConnectors();
                if (list != null) {
                    list.clear();
                }

                // Once this is null, copyConnectors returns an empty list, so dispatchEvent and
                // sendPendingReports find no connectors.
                manager.connectors = null;
                manager.settings = null;
            }
        });
        if (validator != null) {
            validator.cancel();
        }

        this.initValidator = null;
    }

    /**
     * A JSONException is logged and yields an empty object, so callers always get a non-null
     * result.
     */
    public final JSONObject getConnectorsJson() {
        JSONObject result;
        try {
            result = buildJsonFromMap(this.getJsonCache());
        } catch (JSONException e) {
            Logger.logError(decode("",
                    Color.red(0) + 3671).intern(),
                    decode("",
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 14593).intern(), e);
            result = new JSONObject();
        }

        return result;
    }

    /**
     * Returns the raw values nested under one key. If a JSONException occurs, it is logged and
     * whatever was built so far is returned.
     */
    public final JSONObject getRawValuesJson() {
        JSONObject result = new JSONObject();
        JSONObject values = new JSONObject();

        try {
            // Iterates a copy of the key set, so a put to the HashMap during the loop does not
            // trip its fail-fast iterator.
            Iterator<String> keys = new HashSet<>(this.getRawValues().keySet()).iterator();

            while (keys.hasNext()) {
                String key;
                values.put(key = keys.next(), this.getRawValues().get(key));
            }

            float length = PointF.length(0.0F, 0.0F);
            result.put(decode("",
                    (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 23369).intern(), values);
        } catch (JSONException e) {
            Logger.logError(decode("",
                    View.MeasureSpec.getSize(0) + 3671).intern(),
                    decodeBits("",
                    new int[]{}, true).intern(), e);
        }

        return result;
    }

    /**
     * Copies both lists because loadConnectorChain removes from them as it goes. Ad units and
     * versions are paired by position, so the two lists must be the same length.
     */
    private void loadDefaultConnectors(Context context, SafeRunnable next) {
        this.loadConnectorChain(context, new ArrayList<>(ClassPresenceChecker.getDefaultAdUnits()), new ArrayList<>(ClassPresenceChecker.getDefaultVersions()), next);
    }

    /**
     * Consumes the lists from the front. With units A, B, C, A loads with next set to a
     * ConnectorChainLoader for B and C, B then loads with a loader for C, and C receives the
     * original next. For an empty list nothing is started and next never runs.
     */
    final void loadConnectorChain(Context context, List<AdUnitInfo> adUnits, List<String> versions, SafeRunnable next) {
        if (!adUnits.isEmpty()) {
            AdUnitInfo adUnit = adUnits.remove(0);
            String version = versions.remove(0);
            // Load the remaining ad units only after this one has finished.
            next = adUnits.isEmpty() ? next : new ConnectorChainLoader(context, adUnits, versions, next);
            this.startConnectorLoad(context, adUnit, version, next);
        }

    }

    /**
     * Loads just the primary unit with the primary version, then continues with next.
     */
    private void loadConnectorsFromDefaults(Context context, SafeRunnable next) {
        this.startConnectorLoad(context, ClassPresenceChecker.getPrimaryAdUnit(), ClassPresenceChecker.getPrimaryVersion(), next);
    }

    /**
     * Moves to the main thread, and uses the unit's own name as the connector name.
     */
    private void startConnectorLoad(final Context context, final AdUnitInfo adUnit, final String version, final SafeRunnable next) {
        TaskRunner.runOnMainThread(new SafeRunnable() {
            @Override
            public final void safeRun() {
                AdQualityManager.this.finishConnectorLoad(context, version, adUnit.getName(), adUnit, next);
            }
        });
    }

    /**
     * When the state is not ready yet, a timeout is armed and the load completion also reports.
     * When ready, only the completion reports, because no timeout is posted.
     */
    private void initConnectors(final Context context) {
        // The listener hears one result: the timeout's or the finished load's, whichever is first.
        final AtomicBoolean notified = new AtomicBoolean(false);
        if (!this.isReady()) {
            // Report the init result once the load timeout elapses.
            MainThread.postDelayed(new SafeRunnable() {
                @Override
                public final void safeRun() {
                    if (!notified.getAndSet(true)) AdQualityManager.this.notifyInitResult();
                }
            }, AppStateHolder.getInstance().getInitTimeout());
        }

        // Fetched on the calling thread. loadConnectorsFromMap removes entries from this map as it
        // consumes each version group.
        final Map<String, List<AdUnitInfo>> adUnitsByVersion = ClassPresenceChecker.getAdUnitsByVersion();
        TaskRunner.runOnMainThread(new SafeRunnable() {
            @Override
            public final void safeRun() {
                AdQualityManager.this.loadConnectorsFromMap(context, adUnitsByVersion, new Runnable() {
                    @Override
                    public final void run() {
                        if (!notified.getAndSet(true)) AdQualityManager.this.notifyInitResult();
                    }
                });
            }
        });
    }

    /**
     * Each call takes one version group off the map. A group with a null or empty list, or a null
     * first unit, is skipped by the loop. When ready, the next group starts only from the previous
     * group's callback, and only if still ready. When not ready, the method recurses at once so
     * every group starts together. The completion runnable is posted when the map is empty or
     * null.
     */
    private void loadConnectorsFromMap(final Context context, final Map<String, List<AdUnitInfo>> adUnitsByVersion, final Runnable runnable) {
        while (adUnitsByVersion != null && adUnitsByVersion.size() > 0) {
            // Takes whichever key the map's iterator yields first, so the group order depends on
            // the map implementation.
            final String version = adUnitsByVersion.keySet().iterator().next();
            final List<AdUnitInfo> adUnits = adUnitsByVersion.remove(version);
            final String name = getFirstConnectorName(adUnits);
            if (name != null) {
                InitValidator validator = this.initValidator;
                if (validator != null) {
                    // Registered before loading begins, so the validator already counts this
                    // connector when its statuses arrive.
                    validator.addPendingConnector(name);
                }

                MainThread.post(new SafeRunnable() {
                    @Override
                    public final void safeRun() {
                        AdQualityManager.this.loadConnectorList(context, version, name, adUnits, new SafeRunnable() {
                            @Override
                            public final void safeRun() {
                                if (AdQualityManager.this.isReady()) {
                                    AdQualityManager.this.loadConnectorsFromMap(context, adUnitsByVersion, runnable);
                                }
                            }
                        });
                    }
                });
                // When not ready, load the remaining groups right away instead of one after another.
                if (!this.isReady()) {
                    this.loadConnectorsFromMap(context, adUnitsByVersion, runnable);
                }

                // Stops the loop. Any remaining groups are handled by the recursive calls above.
                return;
            }
        }

        MainThread.post(new SafeRunnable() {
            @Override
            public final void safeRun() {
                runnable.run();
            }
        });
    }

    /**
     * Marks the connector VERIFIED, and sets one flag to true directly inside the cached JSON
     * object. A JSONException from that put is ignored. A null json only updates the status.
     */
    final void sendJsonEvent(String name, JSONObject json) {
        InitValidator validator = this.initValidator;
        if (validator != null) {
            validator.updateStatus(name, ConnectorReport.ReportKind.VERIFIED);
        }

        if (json != null) {
            try {
                float maxVolume = AudioTrack.getMaxVolume();
                json.put(decode("",
                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 39798).intern(), true);
            } catch (JSONException e) {
            }
        }

    }

    /**
     * Returns null for a null or empty list or a null first entry; the caller then skips that
     * group.
     */
    private static String getFirstConnectorName(List<AdUnitInfo> adUnits) {
        if (adUnits != null && !adUnits.isEmpty() && adUnits.get(0) != null) {
            return adUnits.get(0).getName();
        } else {
            return null;
        }
    }

    /**
     * Defers loading the whole group to the main thread through EachConnectorFetch.
     */
    final void loadConnectorList(Context context, String version, String name, List<AdUnitInfo> adUnits, SafeRunnable next) {
        MainThread.post(new EachConnectorFetch(context, version, name, adUnits, next));
    }

    /**
     * Does nothing after stop or once the validator is gone. Otherwise it marks the connector
     * LOADED and replaces its cache entry with value and version on the main thread.
     */
    void onConnectorLoaded(final TaskScheduler connector, final String version) {
        if (this.running.get()) {
            return;
        }

        final String name = connector.getName();
        InitValidator validator = this.initValidator;
        if (validator == null) {
            return;
        }

        validator.updateStatus(name, ConnectorReport.ReportKind.LOADED);
        TaskRunner.runOnMainThread(new SafeRunnable() {
            @Override
            public final void safeRun() {
                AdQualityManager.this.getJsonCache().put(name, buildConnectorJson(connector));
            }
        });
    }

    /**
     * Starts every unit of the group under the same name and with the same next. For a group of
     * two units, next is posted twice, once as each load ends.
     */
    private void loadEachConnector(Context context, String version, String name, List<AdUnitInfo> adUnits, SafeRunnable next) {
        Iterator<AdUnitInfo> iterator = adUnits.iterator();

        while (iterator.hasNext()) {
            this.finishConnectorLoad(context, version, name, iterator.next(), next);
        }
    }

    /**
     * Without a descriptor, next is posted at once. Otherwise the adapter value is cached and
     * STARTED is reported. Then two routes can each call handleConnectorCreated: the LoadCallback
     * with fetched code, and a delayed task with the code fetchCached returned.
     */
    private void finishConnectorLoad(final Context context, final String version, final String name, final AdUnitInfo adUnit, final SafeRunnable next) {
        ConnectorSource.Descriptor descriptor = adUnit.getDescriptor();
        if (descriptor != null) {
            final AdapterBase adapter = adUnit.createAdapter();
            this.cacheConnectorData(name, adapter);
            InitValidator validator = this.initValidator;
            if (validator != null) {
                validator.updateStatus(name, ConnectorReport.ReportKind.STARTED);
            }

            // The returned string feeds the delayed task below. The callback path marks its
            // connector as not from the cache.
            final String cachedCode = this.connectorLoader.fetchCached(descriptor, new LoadCallback() {
                @Override
                public final void onLoaded(String code) {
                    TaskScheduler connector = AdQualityManager.this.createConnector(context, code, adapter);
                    AdQualityManager.this.handleConnectorCreated(context, version, name, adUnit, connector, false, adapter, next);
                }
            });
            // The delay is 0 ms or 2000 ms, from getConnectTimeout. If the returned code was null,
            // no connector is built here and only next is posted.
            MainThread.postDelayed(new SafeRunnable() {
                @Override
                public final void safeRun() {
                    TaskScheduler connector = AdQualityManager.this.createConnector(context, cachedCode, adapter);
                    if (connector != null) {
                        AdQualityManager.this.handleConnectorCreated(context, version, name, adUnit, connector, true, adapter, next);
                        return;
                    }
                    MainThread.post(next);
                }
            }, this.getConnectTimeout(descriptor));
        } else {
            MainThread.post(next);
        }

    }

    /**
     * Null code gives null. Otherwise the code is wrapped with the shared settings, and a
     * TaskScheduler is built with the shared dispatcher, data provider and this unit's adapter.
     */
    private TaskScheduler createConnector(Context context, String code, AdapterBase adapter) {
        if (code != null) {
            ConnectorRequest request = new ConnectorRequest(code, this.settings);
            return new TaskScheduler(context, request, this.eventDispatcher, this.dataProvider, adapter);
        } else {
            return null;
        }
    }

    /**
     * Runs on the main thread. A connector is kept only if stop has not run, the SDK version meets
     * the connector's minimum SDK, and the unit version lies in the connector's range. next is
     * posted whether the connector is kept or cleared.
     */
    private void handleConnectorCreated(Context context, String version, String name, AdUnitInfo adUnit, final TaskScheduler connector, boolean fromCache, AdapterBase adapter, final SafeRunnable next) {
        MainThread.post(new SafeRunnable() {
            @Override
            public final void safeRun() {
                // After stop() the connector list is gone: the connector is cleared instead.
                if (!AdQualityManager.this.running.get() && isMinVersionSupported(connector) && isVersionSupported(connector, version)) {
                    AdQualityManager.this.getConnectors().add(connector);
                    AdQualityManager.this.onConnectorLoaded(connector, version);
                } else {
                    connector.clearTasks();
                }
                MainThread.post(next);
            }
        });
    }

    /**
     * Starts from the connector's value and adds its version. A JSONException is logged, and the
     * object is returned without the version.
     */
    static JSONObject buildConnectorJson(TaskScheduler connector) {
        JSONObject json = buildValueJson(connector.getValue());

        try {
            json.put(JsonKeys.VERSION, connector.getVersion());
        } catch (JSONException e) {
            Logger.logError(decode("",
                    3671 - Color.argb(0, 0, 0, 0)).intern(),
                    decode("",
                    View.getDefaultSize(0, 0) + 45943).intern(), e);
        }

        return json;
    }

    /**
     * A version equal to the decodeBits string is accepted outright. Otherwise an empty or null
     * version is rejected, and any other version must fall within the connector's min and max,
     * both ends inclusive. If compareVersions orders dotted versions numerically, 1.5 passes
     * against min 1.0 and max 2.0, and 2.1 fails.
     */
    private static boolean isVersionSupported(TaskScheduler connector, String version) {
        if (!decodeBits("", new int[]{}, true).intern().equals(version)) {
            if (!TextUtils.isEmpty(version)) {
                if (StringUtils2.compareVersions(version, connector.getMinVersion()) < 0) {
                    return false;
                }

                if (StringUtils2.compareVersions(version, connector.getMaxVersion()) > 0) {
                    return false;
                }

                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * A connector that declares no minimum SDK version is always accepted.
     */
    static boolean isMinVersionSupported(TaskScheduler connector) {
        String minSdkVersion = connector.getMinSdkVersion();
        if (minSdkVersion != null && StringUtils2.compareVersions(IronSourceAdQuality.getSDKVersion(), minSdkVersion) < 0) {
            return false;
        } else {
            return true;
        }
    }

    static boolean isEnabled() {
        return AppStateHolder.getInstance().isEnabled();
    }

    /**
     * A name with no registered verifier counts as not passed.
     */
    boolean isVerifierPassed(String name) {
        return this.verifiers.containsKey(name) && this.verifiers.get(name).isVerified(this.appKey);
    }

    /**
     * First collects the connectors whose verifier passes from a snapshot. Then, for each one, it
     * logs its info, sends its cached JSON, posts clearTasks to the main thread, and removes it
     * from the live list. Removal happens in a second pass over a separate list.
     */
    final void sendPendingReports() {
        List<TaskScheduler> verified = new ArrayList<>();
        Iterator<TaskScheduler> iterator = this.copyConnectors().iterator();

        while (iterator.hasNext()) {
            TaskScheduler connector;
            if (this.isVerifierPassed((connector = iterator.next()).getName())) {
                verified.add(connector);
            }
        }

        Iterator<TaskScheduler> verifiedIterator = verified.iterator();

        while (verifiedIterator.hasNext()) {
            final TaskScheduler connector = verifiedIterator.next();
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Logger.logMessage(decode("",
                    3672 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern(),
                    new StringBuilder()
                    .append(decode("",
                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 20663).intern()).append(connector.getInfo())
                    .append(decodeBits("", new int[]{}, true).intern())
                    .toString());
            String name = connector.getName();
            this.sendJsonEvent(name, this.getJsonCache().get(name));
            MainThread.post(new SafeRunnable() {
                @Override
                public final void safeRun() {
                    connector.clearTasks();
                }
            });
            // The connector leaves the list right away, while its tasks are cleared later on the
            // main thread.
            this.getConnectors().remove(connector);
        }

    }

    /**
     * A 2000 ms delay applies when the app state asks for a delayed load or the descriptor's code
     * is not cached. Cached code is tried with no delay.
     */
    private long getConnectTimeout(ConnectorSource.Descriptor descriptor) {
        if (AppStateHolder.getInstance().shouldDelayLoad()) {
            return 2000L;
        }

        if (descriptor != null && !this.connectorLoader.isCached(descriptor)) {
            return 2000L;
        }

        return 0L;
    }

    /**
     * These synchronized getters return the live objects, not copies; the lock covers only reading
     * the reference.
     */
    final synchronized List<TaskScheduler> getConnectors() {
        return this.connectors;
    }

    final synchronized List<AdUnitInfo> getQueue() {
        return this.queue;
    }

    final synchronized Map<String, JSONObject> getJsonCache() {
        return this.jsonCache;
    }

    final synchronized Map<String, String> getRawValues() {
        return this.rawValues;
    }

    /**
     * Returns a new list, so callers can iterate while connectors are added or removed. After stop
     * nulls the field, the result is empty.
     */
    private List<TaskScheduler> copyConnectors() {
        return this.connectors != null ? new ArrayList<>(this.connectors) : new ArrayList<TaskScheduler>();
    }

    /**
     * A null adapter leaves the cache untouched.
     */
    private void cacheConnectorData(String name, AdapterBase adapter) {
        if (adapter != null) {
            String value = adapter.getValue();
            this.getJsonCache().put(name, buildValueJson(value));
        }
    }

    /**
     * With a null value, org.json's put removes the key, so the result is an empty object.
     */
    private static JSONObject buildValueJson(String value) {
        JSONObject json = new JSONObject();

        try {
            json.put(JsonKeys.VALUE, value);
        } catch (JSONException e) {
            Logger.logError(decode("",
                    3671 - ExpandableListView.getPackedPositionGroup(0L)).intern(),
                    decode("",
                    45942 - TextUtils.indexOf("", '0', 0)).intern(), e);
        }

        return json;
    }

    /**
     * Keys are lowercased, so "Foo" and "foo" collide and whichever is iterated later wins. The
     * cached objects are inserted themselves, not copied, and the whole map is wrapped under one
     * key.
     */
    private static JSONObject buildJsonFromMap(Map<String, JSONObject> map) throws JSONException {
        JSONObject result = new JSONObject();
        JSONObject values = new JSONObject();

        String key;
        JSONObject value;
        // Walks a copy of the key set. Each iteration reads the value first; the put then runs as
        // the loop's update step.
        for (Iterator<String> keys = new HashSet<>(map.keySet()).iterator(); keys.hasNext(); values.put(key.toLowerCase(), value)) {
            value = map.get(key = keys.next());
        }

        result.put(decode("", (ViewConfiguration.getTouchSlop() >> 8) + 31793).intern(), values);
        return result;
    }

    /**
     * Same as dispatchEvent with an empty argument list.
     */
    public final void trackEvent(String event) {
        this.dispatchEvent(event, new ArrayList<Object>());
    }

    /**
     * Does nothing after stop. Every connector in a snapshot receives the same event and the same
     * args list object.
     */
    public final void dispatchEvent(String event, List<Object> args) {
        if (!this.running.get()) {
            Iterator<TaskScheduler> iterator = this.copyConnectors().iterator();

            while (iterator.hasNext()) {
                TaskScheduler connector = iterator.next();
                connector.dispatchEvent(event, args);
            }
        }

    }

    public final synchronized ISAdQualityInitListener getInitListener() {
        return this.initListener;
    }

    /**
     * Does nothing after stop. Success depends on the validator's verdict, given the current
     * canInitialize. Any other outcome is reported as CONNECTOR_LOAD_TIMEOUT. initConnectors calls
     * it at most once per run.
     */
    final synchronized void notifyInitResult() {
        InitValidator validator = this.initValidator;
        if (validator == null) {
            return;
        }

        if (validator.isInitSuccessful(this.canInitialize())) {
            this.getInitListener().adQualitySdkInitSuccess();
        } else {
            this.getInitListener().adQualitySdkInitFailed(ISAdQualityInitError.CONNECTOR_LOAD_TIMEOUT,
                    decode("",
                    TextUtils.getOffsetBefore("", 0) + 60703).intern());
        }

    }

    /**
     * Readiness comes only from AppStateHolder; nothing in this class sets it.
     */
    final synchronized boolean isReady() {
        return AppStateHolder.getInstance().isReady();
    }

    /**
     * Both the multi-connector switch and readiness must hold. start and notifyInitResult use this
     * answer.
     */
    private synchronized boolean canInitialize() {
        return AppStateHolder.getInstance().isMultiConnectorEnabled() && this.isReady();
    }

    // Decodes an obfuscated string literal with a position-dependent XOR key.
    private static String decode(String source, int key) {
        // Character i becomes char(source[i] XOR i*key XOR xorKey), truncated to 16 bits. At index
        // 0 the index term is 0, so only xorKey is applied. XorCipherState is static scratch
        // state, which is why the loop runs under its lock.
        char[] chars = source != null ? source.toCharArray() : null;
        String decoded;
        synchronized (XorCipherState.lock) {
            XorCipherState.key = key;
            char[] result = new char[chars.length];
            XorCipherState.index = 0;
            while (XorCipherState.index < chars.length) {
                result[XorCipherState.index] = (char) (int) (chars[XorCipherState.index] ^ XorCipherState.index * XorCipherState.key ^ xorKey);
                XorCipherState.index++;
            }
            decoded = new String(result);
        }
        return decoded;
    }

    // Decodes an obfuscated string literal from the cipher table using the given offset, length, shift and rotation.
    private static String decodeBits(String source, int[] params, boolean reverse) {
        // Takes length characters from cipherTable starting at start. If source bytes are given,
        // each character is unpacked as twice its value, plus that byte if it is 1, minus the
        // previous result: 5 with bit 1 after 0 gives 11, and then 6 with bit 0 gives 1. It then
        // rotates left, reverses if asked, and subtracts shift last.
        byte[] bits;
        try {
            bits = source != null ? source.getBytes("") : null;
        } catch (UnsupportedEncodingException e) {
            // Lets the checked exception escape unchanged, with no throws clause needed.
            throw rethrow(e);
        }
        String decoded;
        synchronized (BitCipherState.lock) {
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = cipherTable;
            char[] result = new char[length];
            System.arraycopy(table, start, result, 0, length);
            if (bits != null) {
                char[] unpacked = new char[length];
                BitCipherState.index = 0;
                char previous = '\0';
                while (BitCipherState.index < length) {
                    if (bits[BitCipherState.index] == 1) {
                        unpacked[BitCipherState.index] = (char) ((result[BitCipherState.index] << 1) + 1 - previous);
                    } else {
                        unpacked[BitCipherState.index] = (char) ((result[BitCipherState.index] << 1) - previous);
                    }
                    previous = unpacked[BitCipherState.index];
                    BitCipherState.index++;
                }
                result = unpacked;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                int remaining = length - rotation;
                System.arraycopy(copy, 0, result, remaining, rotation);
                System.arraycopy(copy, rotation, result, 0, remaining);
            }
            if (reverse) {
                char[] reversed = new char[length];
                BitCipherState.index = 0;
                while (BitCipherState.index < length) {
                    reversed[BitCipherState.index] = result[length - BitCipherState.index - 1];
                    BitCipherState.index++;
                }
                result = reversed;
            }
            if (shift > 0) {
                BitCipherState.index = 0;
                while (BitCipherState.index < length) {
                    result[BitCipherState.index] = (char) (result[BitCipherState.index] - params[2]);
                    BitCipherState.index++;
                }
            }
            decoded = new String(result);
        }
        return decoded;
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception is thrown as is. The RuntimeException
        // return type only lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }

    /**
     * Deferred step of loadConnectorChain. It holds the same lists, already shortened, so each run
     * takes the next unit off the front.
     */
    private class ConnectorChainLoader extends SafeRunnable {
        private List<AdUnitInfo> infoList;
        private List<String> versions;
        private Context context;
        private SafeRunnable next;

        private ConnectorChainLoader(Context context, List<AdUnitInfo> infoList, List<String> versions, SafeRunnable next) {
            this.context = context;
            this.infoList = infoList;
            this.versions = versions;
            this.next = next;
        }

        @Override
        public final void safeRun() {
            AdQualityManager.this.loadConnectorChain(this.context, this.infoList, this.versions, this.next);
        }

    }

    /**
     * Runs once the first load step finishes. It starts initConnectors and then the caller's
     * runnable, so that runnable runs before the grouped connector loads complete.
     */
    private class InitConnectorsRunable extends SafeRunnable {
        private Runnable runnable;
        private Context context;

        private InitConnectorsRunable(Runnable runnable, Context context) {
            this.runnable = runnable;
            this.context = context;
        }

        @Override
        public final void safeRun() {
            AdQualityManager.this.initConnectors(this.context);
            this.runnable.run();
        }

    }

    /**
     * Main-thread step that loads every unit of one version group through loadEachConnector.
     */
    private class EachConnectorFetch extends SafeRunnable {
        private Context context;
        private String version;
        private String name;
        private List<AdUnitInfo> infoList;
        private SafeRunnable next;

        private EachConnectorFetch(Context context, String version, String name, List<AdUnitInfo> infoList, SafeRunnable next) {
            this.context = context;
            this.version = version;
            this.name = name;
            this.infoList = infoList;
            this.next = next;
        }

        @Override
        public final void safeRun() {
            AdQualityManager.this.loadEachConnector(this.context, this.version, this.name, this.infoList, this.next);
        }

    }
}
