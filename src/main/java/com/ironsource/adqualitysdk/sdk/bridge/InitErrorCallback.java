/*
 * Reports config-loading failures to the ConfigLoader's InitController. A config timeout becomes
 * CONFIG_LOAD_TIMEOUT and a missing network becomes NO_NETWORK_CONNECTION, each sent with a
 * message string rebuilt by decrypt. Each callback picks one of two switch branches from the
 * parity of a shared static counter. Both branches use the same controller and error code and
 * differ only in how the decrypt key is computed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;
import android.view.Gravity;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

final class InitErrorCallback implements AppStateHolder.TimeoutCallback {
    // Counters that pick the branch taken in each callback.
    private static int flowState = 0;
    private static int flowStep = 1;
    private static long cipherKey = 2721872533005641755L;
    private ConfigLoader outer;

    InitErrorCallback(ConfigLoader outer) {
        this.outer = outer;
    }

    @Override
    public final void onConfigTimeout() {
        int unused = 2 % 2;
        int next = flowStep + 81;
        flowState = next % 128;
        // An odd sum takes branch 48 and an even one branch 2; both lead to the same
        // notifyInitError call.
        int branch = next % 2 != 0 ? 48 : 2;
        ConfigLoader outer = this.outer;
        InitController initController;
        ISAdQualityInitError isAdQualityInitError;
        int key;
        switch (branch) {
            case 2:
                initController = outer.controller;
                isAdQualityInitError = ISAdQualityInitError.CONFIG_LOAD_TIMEOUT;
                key = 52883 - Gravity.getAbsoluteGravity(0, 0);
                break;
            default:
                initController = outer.controller;
                isAdQualityInitError = ISAdQualityInitError.CONFIG_LOAD_TIMEOUT;
                key = 52883 / Gravity.getAbsoluteGravity(1, 1);
                break;
        }
        // The message is interned, so repeated reports share one String instance.
        initController.notifyInitError(isAdQualityInitError,
                decrypt("",
                key).intern());
    }

    @Override
    public final void onNoNetwork() {
        int unused = 2 % 2;
        int next = flowState + 95;
        flowStep = next % 128;
        // Here an even sum picks case 10, the reverse of the parity test in onConfigTimeout.
        int branch = next % 2 == 0 ? 10 : 30;
        ConfigLoader outer = this.outer;
        InitController initController;
        ISAdQualityInitError isAdQualityInitError;
        String str;
        switch (branch) {
            case 10:
                initController = outer.controller;
                isAdQualityInitError = ISAdQualityInitError.NO_NETWORK_CONNECTION;
                str = decrypt("",
                        44819 >>> AndroidCharacter.getMirror(' '));
                break;
            default:
                initController = outer.controller;
                isAdQualityInitError = ISAdQualityInitError.NO_NETWORK_CONNECTION;
                str = decrypt("",
                        AndroidCharacter.getMirror('0') + 44819);
                break;
        }
        initController.notifyInitError(isAdQualityInitError, str.intern());
        // The counter moves again after the report; this does not change what was sent.
        int after = flowState + 67;
        flowStep = after % 128;
        int unusedParity = after % 2;
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(String str, int key) {
        char[] chars = str != null ? str.toCharArray() : null;
        String decoded;
        // Holding the IndexXorCipherState lock serialises use of its static multiplier and index,
        // which LoadAdTask's decrypt also uses.
        synchronized (IndexXorCipherState.lock) {
            IndexXorCipherState.multiplier = key;
            char[] result = new char[chars.length];
            IndexXorCipherState.index = 0;
            while (IndexXorCipherState.index < chars.length) {
                // Each char is XORed with its index times the key and with cipherKey; the cast to
                // char keeps only the low 16 bits.
                result[IndexXorCipherState.index] = (char) (chars[IndexXorCipherState.index] ^ IndexXorCipherState.index * IndexXorCipherState.multiplier ^ cipherKey);
                IndexXorCipherState.index++;
            }
            decoded = new String(result);
        }
        return decoded;
    }
}
