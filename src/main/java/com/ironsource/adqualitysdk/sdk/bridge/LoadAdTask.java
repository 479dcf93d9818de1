/*
 * Runs after AdLoadListener and loads configuration through the controller's ConfigSource. It
 * decodes a config name and picks a value from the ad flow. Then it passes ConfigSource.load a
 * request built by AdRequestFactory from that value, the QualityManager, the empty flag and
 * testMode. When the flow's retry flag is set, it also calls refresh on the same ConfigSource.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

final class LoadAdTask extends AsyncTask {
    // Counters that pick the branch taken in runTask.
    private static int flowState = 0;
    private static int flowStep = 1;
    private static long cipherKey = -1851680677857323716L;
    private AdLoadListener outer;
    private boolean empty;

    LoadAdTask(AdLoadListener outer, boolean empty) {
        this.outer = outer;
        this.empty = empty;
    }

    @Override
    public final void runTask() {
        int unused = 2 % 2;
        int next = flowStep + 69;
        flowState = next % 128;
        int unusedParity = next % 2;
        // Every shared object is reached through ShowAdTask, AdRequestTask and the ad flow's
        // controller.
        ConfigSource configSource = this.outer.showAdTask.adRequestTask.adFlow.controller.configSource;
        String name = decrypt("", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 27073).intern();
        // With hasKey false the value passed on is null, and the key is never read.
        int branch = this.outer.showAdTask.adRequestTask.adFlow.hasKey ? 88 : 32;
        int defaultBranch = 0;
        String value;
        switch (branch) {
            case 88:
                // A non-null key is used as it is.
                if (this.outer.showAdTask.adRequestTask.adFlow.key != null) {
                    value = this.outer.showAdTask.adRequestTask.adFlow.key;
                    int keyStep = flowState + 59;
                    flowStep = keyStep % 128;
                    int keyParity = keyStep % 2;
                    break;
                }
                // This fallback is used when hasKey is true but key is null.
                value = decrypt("", 41863 - TextUtils.getCapsMode("", 0, 0)).intern();
                break;
            default:
                value = null;
                break;
        }
        QualityManager qualityManager = this.outer.showAdTask.adRequestTask.adFlow.controller.qualityManager;
        // The SdkInfoProvider is built and discarded; any effect comes from its constructor.
        new SdkInfoProvider(this.outer.showAdTask.adRequestTask.adFlow.controller.context);
        // load is called before any refresh below, so a retry refreshes only after the new request
        // has been handed over.
        configSource.load(name, AdRequestFactory.create(value, qualityManager, this.empty, this.outer.showAdTask.adRequestTask.adFlow.controller.testMode));
        // retry true maps to case 0, which calls refresh; false falls to the default case and ends
        // the task.
        switch (this.outer.showAdTask.adRequestTask.adFlow.retry ? 0 : 1) {
            case 0:
                {
                    int retryStep = flowStep + 29;
                    flowState = retryStep % 128;
                    int retryBranch = retryStep % 2 != 0 ? 1 : defaultBranch;
                    this.outer.showAdTask.adRequestTask.adFlow.controller.configSource.refresh();
                    switch (retryBranch) {
                        case 0:
                            return;
                        default:
                            try {
                                ((LoadAdTask) null).hashCode();
                                throw null;
                            } catch (Throwable th) {
                                throw th;
                            }
                    }
                }
            default:
                break;
        }
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(String str, int key) {
        char[] charArray = str != null ? str.toCharArray() : null;
        String decoded;
        // This lock and these static fields are the same ones used by InitErrorCallback's decrypt,
        // so the two calls never interleave.
        synchronized (IndexXorCipherState.lock) {
            IndexXorCipherState.multiplier = key;
            char[] result = new char[charArray.length];
            IndexXorCipherState.index = 0;
            while (IndexXorCipherState.index < charArray.length) {
                result[IndexXorCipherState.index] = (char) (charArray[IndexXorCipherState.index] ^ IndexXorCipherState.index * IndexXorCipherState.multiplier ^ cipherKey);
                IndexXorCipherState.index++;
            }
            decoded = new String(result);
        }
        return decoded;
    }
}
