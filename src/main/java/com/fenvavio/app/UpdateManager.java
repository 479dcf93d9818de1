/*
 * Checks whether a newer app version exists and, if so, blocks the app with an update dialog. The
 * remote "latest_version" value from Firebase Remote Config is compared against the installed
 * versionCode. The constructor only configures settings and defaults; checkUpdate does the fetch,
 * and its callback fires only when no update is needed, so a caller that waits on it stays blocked
 * while the dialog is up. After checkUpdate has created the dialog, the host can use hideDialog
 * and showDialog to take it down and bring it back.
 */
package com.fenvavio.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

public class UpdateManager {

    public interface OnUpdateCheckDone {
        void onDone();
    }

    private final FirebaseRemoteConfig remoteConfig;
    private final Activity activity;
    private Dialog updateDialog;
    private boolean updateRequired = false;

    public UpdateManager(Activity activity) {
        this.activity = activity;
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of 0 lets every checkUpdate call ask the server instead of
        // reusing a throttled cached result.
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0).build();
        remoteConfig.setConfigSettingsAsync(settings);
        Map<String, Object> defaults = new HashMap<>();
        // This default of 1 matches the fallback currentVersion below, so a failed fetch with
        // nothing activated yet never shows the dialog.
        defaults.put("latest_version", 1);
        defaults.put("latest_version_name", "1.0.0");
        defaults.put("update_url", "https://play.google.com/store/apps/details?id=com.fenvavio.app");
        remoteConfig.setDefaultsAsync(defaults);
    }
    public void checkUpdate(OnUpdateCheckDone callback) {
        // The listener ignores whether the task succeeded; the getters then return the last
        // activated values or the defaults set in the constructor.
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            long latestVersion = remoteConfig.getLong("latest_version");
            String latestVersionName = remoteConfig.getString("latest_version_name");
            String updateUrl = remoteConfig.getString("update_url");

            // If the package lookup throws, this stays 1, which never exceeds the default
            // latest_version.
            long currentVersion = 1;
            try {
                currentVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only a strictly higher remote value triggers the dialog, for example remote 5
            // against installed 4; equal values take the else branch and run the callback.
            if (latestVersion > currentVersion) {
                updateRequired = true;
                showUpdateDialog(updateUrl, latestVersionName);
            } else {
                updateRequired = false;
                if (callback != null) callback.onDone();
            }
        });
    }
    public boolean isUpdateDialogShowing() {
    return updateDialog != null && updateDialog.isShowing();
    }
    public boolean isUpdateRequired() {
        return updateRequired;
    }
    public void hideDialog() {
        if (updateDialog != null && updateDialog.isShowing()) {
            // hide() keeps the dialog instance alive, unlike dismiss(), so showDialog can
            // redisplay the same dialog later.
            updateDialog.hide();
        }
    }
    public void showDialog() {
    // This does nothing until showUpdateDialog has created the dialog, and nothing while
    // updateRequired is false.
    if (updateDialog != null && !updateDialog.isShowing() && updateRequired) {
        updateDialog.show();
    }
    }
    private void showUpdateDialog(String updateUrl, String versionName) {
        updateDialog = new Dialog(activity);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.setContentView(R.layout.dialog_update);
        // A non-cancelable dialog ignores back presses and outside taps for dismissal; the key
        // listener below turns back into closing the activity instead.
        updateDialog.setCancelable(false);

        if (updateDialog.getWindow() != null) {
            updateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The width is 88% of the screen width, truncated by the int cast; for example 1080 px
            // gives 950.4, which becomes 950.
            updateDialog.getWindow().setLayout(
                (int)(activity.getResources().getDisplayMetrics().widthPixels * 0.88),
                WindowManager.LayoutParams.WRAP_CONTENT);

            // Blur-behind radius is only available from API 31 (S); older devices get a heavy dim
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                updateDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                WindowManager.LayoutParams lp = updateDialog.getWindow().getAttributes();
                lp.setBlurBehindRadius(50);
                updateDialog.getWindow().setAttributes(lp);
            } else {
                updateDialog.getWindow().setDimAmount(0.85f);
            }
        }

        TextView tvVersion = updateDialog.findViewById(R.id.tvVersion);
        tvVersion.setText("Version " + versionName);

        Button btnUpdate = updateDialog.findViewById(R.id.btnUpdate);
        btnUpdate.setOnClickListener(v -> {
            // Opens updateUrl in whatever app handles ACTION_VIEW, then finishes this activity so
            // the outdated version cannot keep running behind it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
            activity.startActivity(intent);
            activity.finish();
        });

        updateDialog.setOnKeyListener((d, keyCode, event) -> {
            // Back closes the activity, and returning true consumes the key; all other keys return
            // false and get default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                activity.finish();
                return true;
            }
            return false;
        });

        updateDialog.show();
    }
}
