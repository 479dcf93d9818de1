/*
 * Supplies the web app's start URL from Firebase Remote Config. The constructor sets a zero
 * minimum fetch interval and a "web_url" default. fetchUrl fetches and activates, then passes the
 * value to the callback, falling back to defaultUrl, and caches it for getCachedUrl.
 */
package com.fenvavio.app;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigManager {

    public interface OnUrlFetched {
        void onFetched(String url);
    }

    private final FirebaseRemoteConfig remoteConfig;
    private final String defaultUrl;
    private String cachedUrl;

    public RemoteConfigManager(String defaultUrl) {
        this.defaultUrl = defaultUrl;
        this.cachedUrl = defaultUrl;

        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        remoteConfig.setConfigSettingsAsync(settings);

        Map<String, Object> defaults = new HashMap<>();
        defaults.put("web_url", defaultUrl);
        remoteConfig.setDefaultsAsync(defaults);
    }

    public void fetchUrl(OnUrlFetched callback) {
        // The listener runs on success and on failure, so the callback always receives a URL:
        // either the active remote value or the default.
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            String url = remoteConfig.getString("web_url");
            // An empty value falls back to defaultUrl.
            cachedUrl = (url != null && !url.isEmpty()) ? url : defaultUrl;
            callback.onFetched(cachedUrl);
        });
    }

    public String getCachedUrl() {
        return cachedUrl;
    }
}
