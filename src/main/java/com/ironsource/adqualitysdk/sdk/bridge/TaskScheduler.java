/*
 * Builds and runs the script tasks for one connector request. start keeps the request's script
 * config as the current session and binds the adapter on the request's router. It then wraps each
 * enabled config entry, with its chain of linked entries, into a CallContext and registers those
 * contexts in the router table when the adapter is enabled. Finally it executes each one. Readers
 * of the shared task list work on snapshots taken under the instance lock, and clearTasks cancels
 * tasks at once but empties the list later on the main thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 脚本任务调度器 - 管理脚本任务的生命周期和执行
 */
public final class TaskScheduler {

    // 应用上下文
    private Context appContext;
    // 连接数据请求 - 包含脚本配置
    private ConnectorRequest request;
    // 事件调度器
    private EventDispatcher eventDispatcher;
    // 数据加载器
    private DataProvider dataProvider;
    // 适配器
    private AdapterBase adapter;
    // 当前脚本会话
    private ScriptConfig session;
    // 脚本任务列表
    private List<CallContext> tasks;

    /**
     * 构造函数，初始化任务调度器
     * @param context 应用上下文
     * @param request 连接数据请求
     * @param eventDispatcher 事件调度器
     * @param dataProvider 数据加载器
     * @param adapter 适配器
     */
    public TaskScheduler(Context context, ConnectorRequest request, EventDispatcher eventDispatcher, DataProvider dataProvider, AdapterBase adapter) {
        this.request = request;
        this.eventDispatcher = eventDispatcher;
        this.dataProvider = dataProvider;
        this.adapter = adapter;
        // Stores the application-level context derived from the given one, not the given context
        // itself.
        appContext = context.getApplicationContext();
        tasks = new ArrayList<CallContext>();
    }

    /**
     * 设置当前脚本会话
     * @param session 脚本配置
     */
    private synchronized void setSession(ScriptConfig session) {
        // 只有当session不为null时才更新
        if (session != null) {
            // A null argument is ignored, so the previous session stays in place rather than being
            // cleared.
            this.session = session;
        }
    }

    /**
     * 更新脚本会话信息
     * @param session 脚本配置
     */
    private void updateSession(ScriptConfig session) {
        setSession(session);
    }

    /**
     * 获取当前脚本会话
     * @return 脚本配置
     */
    protected final synchronized ScriptConfig getSession() {
        return session;
    }

    /**
     * 获取所有任务的副本
     * @return 任务列表的副本
     */
    private synchronized List<CallContext> copyTasks() {
        if (this.tasks != null) {
            // Hands callers a fresh list taken under the lock, so they iterate a snapshot rather
            // than the live list.
            return new ArrayList<CallContext>(tasks);
        }
        return new ArrayList<CallContext>();
    }

    /**
     * 启动任务调度器 - 初始化并执行所有任务
     */
    public void start() {
        // 从ConnectorRequest获取ScriptConfig并保存
        ScriptConfig config = request.getConfig();
        if (config != null) {
            updateSession(config);
            // 适配器就绪时将脚本配置交给注入器
            if (adapter.isReady()) {
                // The injector receives the config only when the adapter reports ready; otherwise
                // only the session is updated.
                WebViewScriptInjector.setScriptConfig(config);
            }
        }
        
        // 将适配器绑定到路由器
        request.getRouter().bind(decryptString("", 62850 - TextUtils.indexOf("", '0')).intern(), adapter);

        // 为每个配置创建任务包装器
        for (String entryName : request.getEntries().keySet()) {
            ConfigEntry entryData = (ConfigEntry) request.getEntries().get(entryName);
            // Disabled entries get no task of their own, but an enabled entry still pulls in its
            // linked entries through buildWrapper.
            if (!entryData.isDisabled()) {
                TaskWrapper wrapper = buildWrapper(entryData);
                addTask(new CallContext(this, dataProvider, adapter, wrapper, request.getRouter()));
            }
        }

        // Registration happens before any task executes, so when the adapter is enabled every task
        // is already in the router table before the first one runs.
        registerTasks();
        for (CallContext task : copyTasks())
            task.execute();
    }

    /**
     * 构建任务包装器，处理依赖关系
     * @param entryData 配置条目
     * @return 任务包装器
     */
    private TaskWrapper buildWrapper(ConfigEntry entryData) {
        // Follows each entry's key to another entry of the request and nests the result. If A's
        // key names B and B's key finds no entry, the result is TaskWrapper(A, TaskWrapper(B,
        // null)). A null entry ends the chain.
        if (entryData != null)
            return new TaskWrapper(entryData, buildWrapper((ConfigEntry) request.getEntries().get(entryData.getKey())));
        return null;
    }

    /**
     * 获取应用ID
     * @return 应用ID
     */
    public String getAppId() {
        return request.getAppId();
    }

    /**
     * 获取用户ID
     * @return 用户ID
     */
    public String getUserId() {
        return request.getUserId();
    }

    public String getToken() {
        return request.getToken();
    }

    /** The connector's name, versions and info, from its definition; its value is its adapter's. */
    public String getName() {
        return request.getName();
    }

    public String getVersion() {
        return request.getVersion();
    }

    public String getInfo() {
        return request.getInfo();
    }

    public String getMinVersion() {
        return request.getMinVersion();
    }

    public String getMaxVersion() {
        return request.getMaxVersion();
    }

    public String getMinSdkVersion() {
        return request.getMinSdkVersion();
    }

    public String getValue() {
        return adapter.getValue();
    }

    /**
     * Package-private, so only classes in this package read the request params through the
     * scheduler.
     */
    JSONObject getParams() {
        return request.getParams();
    }

    /**
     * 获取主机地址
     * @return 主机地址字符串
     */
    public String getHost() {
        return adapter.getHost();
    }

    /**
     * 获取区域
     * @return 区域字符串
     */
    public String getRegion() {
        return adapter.getRegion();
    }

    /**
     * 获取回退URL
     * @return 回退URL，主机为空或为保留值时返回null
     */
    public String resolveFallbackUrl() {
        String host = getHost();
        // A fallback URL is built only for a non-empty host that equals neither of two reserved
        // host strings. An empty or reserved host yields null.
        if (!TextUtils.isEmpty(host) &&
                !decryptString("", 43777).intern().equals(host) &&
                !decryptString("", 41850 - TextUtils.lastIndexOf("", '0')).intern().equals(host)) {
            return request.getBaseUrl(getHost());
        }
        return null;
    }

    /**
     * 获取原始基础URL
     * @return 基础URL字符串
     */
    public String getBaseUrl() {
        return request.getBaseUrlRaw();
    }

    /**
     * 获取客户端ID
     * @return 客户端ID
     */
    public String getClientId() {
        return request.getClientId();
    }

    /**
     * 分发事件到所有任务
     * @param event 事件名称
     * @param args 事件参数
     */
    public void dispatchEvent(String event, List<Object> args) {
        // Iterates a snapshot, so tasks added during dispatch miss this round. Tasks cancelled by
        // clearTasks are still reached until the main-thread clear has run.
        for (CallContext task : copyTasks())
            task.dispatch(event, args);
    }

    /**
     * 获取应用上下文
     * @return Android上下文
     */
    public Context getContext() {
        return appContext;
    }

    /**
     * 获取事件调度器
     * @return 事件调度器
     */
    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    /**
     * 添加任务到列表
     * @param task 任务对象
     */
    private void addTask(CallContext task) {
        tasks.add(task);
    }

    /**
     * 注册任务到路由器表
     */
    private synchronized void registerTasks() {
        // With the adapter disabled no task enters the table, though start still executes every
        // task.
        if (!adapter.isEnabled()) {
            return;
        }
        for (CallContext task : copyTasks()) {
            // Each task is stored under its own tag.
            request.getRouter().getTable().put(task.getTag(), task);
        }
    }

    /**
     * 检查任务调度器是否启用
     * @return 是否启用
     */
    public synchronized boolean isEnabled() {
        return adapter.isEnabled();
    }

    /**
     * 取消并清除所有任务
     */
    public final void clearTasks() {
        // Cancels on the calling thread, walking the live list.
        for (CallContext task : tasks) {
            task.cancel();
        }
        // Emptying the list is deferred to the main thread, so cancelled tasks stay in the list
        // until that posted task runs.
        MainThread.post(new BaseTask() {
            @Override
            public final void run() {
                tasks.clear();
            }
        });
    }

    /**
     * Fixed value XORed into every decoded character.
     */
    private static long decryptKey = 2261539803667671093L;

    /**
     * Decodes each char by XORing it with its index times the length argument and with decryptKey.
     * The shared lock guards the static index and key that IndexXorDecodeState keeps between
     * calls.
     */
    private static String decryptString(String input, int length) {
        char[] inputChars = input != null ? input.toCharArray() : null;
        synchronized (IndexXorDecodeState.lock) {
            IndexXorDecodeState.key = length;
            char[] decryptedChars = new char[inputChars.length];
            IndexXorDecodeState.index = 0;
            while (IndexXorDecodeState.index < inputChars.length) {
                decryptedChars[IndexXorDecodeState.index] = (char) (inputChars[IndexXorDecodeState.index] ^ IndexXorDecodeState.index * IndexXorDecodeState.key ^ decryptKey);
                IndexXorDecodeState.index += 1;
            }
            return new String(decryptedChars);
        }
    }
}
