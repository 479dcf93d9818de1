package com.ironsource.adqualitysdk.sdk.bridge;

/** The SDK's state: the app's key and the remote config. */
final class AppStateHolder {
    private static final AppStateHolder instance = new AppStateHolder();
    private volatile State state = new State(null);
    private volatile RemoteConfig remoteConfig = new RemoteConfig();

    private AppStateHolder() {
    }

    static AppStateHolder getInstance() {
        return instance;
    }

    State getState() {
        return state;
    }

    RemoteConfig remoteConfig() {
        return remoteConfig;
    }

    /** What the app handed to the SDK when it started it. */
    static final class State {
        private final String appKey;

        State(String appKey) {
            this.appKey = appKey;
        }

        String getAppKey() {
            return appKey;
        }
    }
}
