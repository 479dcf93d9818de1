/*
 * Turns a caller-supplied script into a WebView call by filling placeholders in a shared template
 * and passing the encoded result to loadUrl on the main thread. setScriptConfig must run first,
 * because buildScript reads the template, bridge name and version from the static ScriptConfig. It
 * substitutes the app key, the bridge name and either the version or an empty string, chosen by
 * strictMode, then inserts the caller's script. encodeScript turns the finished text into bytes
 * and passes them to ByteEncoder; its result goes straight to loadUrl.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

public final class WebViewScriptInjector {
    private final String script;
    private final boolean strictMode;

    /**
     * Shared by every instance, so one setScriptConfig call changes the template for all later
     * injections.
     */
    private static ScriptConfig scriptConfig;

    public WebViewScriptInjector(String script, boolean strictMode) {
        this.script = script;
        this.strictMode = strictMode;
    }

    /**
     * The load is posted through MainThread because WebView methods must be called on the UI
     * thread. The catch covers only the post call; failures during posting are logged with the
     * exception's message instead of being thrown.
     */
    public final void inject(final WebView webView) {
        int constant = 2 % 2;
        try {
            MainThread.post(new Runnable() {
                public final void run() {
                    webView.loadUrl(encodeScript());
                }
            });
        } catch (Exception e) {
            Logger.log(decryptString("",
                    167 - TextUtils.indexOf("", "", 0)).intern(), decryptString("",
                    229 - AndroidCharacter.getMirror('0')).intern() + e.getLocalizedMessage());
            return;
        }
        int counter = sequence + 85;
        sequenceNext = counter % 128;
        int constant2 = counter % 2;
    }

    // XOR-decodes an obfuscated string literal
    private static String decryptString(String str,
                              int keyValue) {
        char[] data = str != null ? str.toCharArray() : null;
        synchronized (IndexXorCipherState.lock) {
            IndexXorCipherState.multiplier = keyValue;
            char[] out = new char[data.length];
            IndexXorCipherState.index = 0;
            while (IndexXorCipherState.index < data.length) {
                out[IndexXorCipherState.index] = (char) (data[IndexXorCipherState.index] ^ IndexXorCipherState.index * IndexXorCipherState.multiplier ^ key);
                IndexXorCipherState.index += 1;
            }
            return new String(out);
        }
    }

    /**
     * Replaces the static config for every instance. buildScript calls getTemplate on it outside
     * its try block, so injecting while it is still null fails at that call.
     */
    public static void setScriptConfig(ScriptConfig config) {
        int constant = 2 % 2;
        int counter = sequenceNext + 91;
        sequence = counter % 128;
        int constant2 = counter % 2;
        scriptConfig = config;
        int counter2 = sequenceNext + 47;
        sequence = counter2 % 128;
        int constant3 = counter2 % 2;
     }

    /**
     * The caller's script is substituted last, so placeholder-like text inside it is never
     * replaced by the earlier steps. Any Throwable during the substitutions, for example a null
     * replacement value, is logged, and the partly filled template is returned.
     */
    private String buildScript() {
        int constant = 2 % 2;
        int counter = sequence + 77;
        sequenceNext = counter % 128;
        int constant2 = counter % 2;
        String script = scriptConfig.getTemplate();
        try {
            script = script.replace(decryptString("", 29567 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(),
                    getAppKey());
            script = script.replace(decryptString("", View.MeasureSpec.getMode(0) + 34129).intern(),
                    scriptConfig.getBridgeName());
            // strictMode true fills the version placeholder from the config; false blanks out a
            // placeholder instead.
            switch (this.strictMode ? 0 : 1) {
                case 1:
                    script = script.replace(decryptString("", 55511 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(),
                            "");
                    break;
                default:
                    int counter2 = sequence + 65;
                    sequenceNext = counter2 % 128;
                    int constant3 = counter2 % 2;
                    script = script.replace(decryptString("", -16721705 - Color.rgb(0, 0, 0)).intern(),
                            scriptConfig.getVersion());
            }
            script = script.replace(decryptString("", KeyEvent.normalizeMetaState(0) + 42131).intern(),
                    this.script);
            int counter3 = sequence + 79;
            sequenceNext = counter3 % 128;
            switch(counter3 % 2 == 0 ? 9 : 58) {
                case 9:
                    int constant4 = 5 / 4;
                    break;
                default:
            }
        } catch (Throwable e) {
            Logger.log(decryptString("", 167 - Color.blue(0)).intern(),
                    decryptString("", 37987 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern() + e.getLocalizedMessage());
        }
        return script;
    }

    final String encodeScript() {
        int constant = 2 % 2;
        int counter = sequence + 55;
        sequenceNext = counter % 128;
        int constant2 = counter % 2;
        // getBytes uses the platform default charset, so the encoded bytes depend on it for
        // non-ASCII text in the template or script.
        String encoded = ByteEncoder.encode(buildScript().getBytes());
        int counter2 = sequenceNext + 59;
        sequence = counter2 % 128;
        switch(counter2 % 2 != 0 ? 33 : 41) {
            case 33:
                throw null;
            default:
                return encoded;
        }
    }

    /**
     * Read fresh from the AppStateHolder singleton on each build, so an app key changed after
     * construction is picked up by later injections.
     */
    private static String getAppKey() {
        int constant = 2 % 2;
        int counter = sequence + 117;
        sequenceNext = counter % 128;
        int constant2 = counter % 2;
        String appKey = AppStateHolder.getInstance().getState().getAppKey();
        int counter2 = sequenceNext + 69;
        sequence = counter2 % 128;
        int constant3 = counter2 % 2;
        return appKey;
    }

    static int sequence = 0;
    static int sequenceNext = 1;

    /**
     * XORed into every char decoded by decryptString, together with the index-times-multiplier
     * term.
     */
    private static long key = 9129661839050511924L;
}
