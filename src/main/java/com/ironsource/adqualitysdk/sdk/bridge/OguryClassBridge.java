package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ogury.ad.OguryInterstitialAd;
import com.ogury.ad.OguryInterstitialAdListener;
import com.ogury.ad.OguryReward;
import com.ogury.ad.OguryRewardedAd;
import com.ogury.ad.OguryRewardedAdListener;
import com.ogury.ad.interstitial.ui.InterstitialActivity;
import com.ogury.sdk.Ogury;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resolves Ogury SDK classes from encoded names and exposes the listener setters as handlers.
 */
public final class OguryClassBridge extends AdapterBase {
    private static long xorKeyLongB = 8238053436795745895L;
    private static long xorKeyLong = -8721103573037478756L;
    private static int xorKeyInt = 0;
    private static char xorKeyChar = (char) 0;
    private static char[] keyChars = new char[]{};
    private static int switchCounterA = 0;
    private static int switchCounterB = 1;

    static void applyRewardedListener(OguryRewardedAd ad, OguryRewardedAdListener listener) {
        int i = 2 % 2;
        int counter = switchCounterB + 25;
        switchCounterA = counter % 128;
        boolean even = counter % 2 == 0;
        setRewardedListener(ad, listener);
        if (even) {
            int nextCounter = switchCounterA + 1;
            switchCounterB = nextCounter % 128;
            int parity = nextCounter % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    static void applyInterstitialListener(OguryInterstitialAd ad, OguryInterstitialAdListener listener) {
        int i = 2 % 2;
        int counter = switchCounterB + 27;
        switchCounterA = counter % 128;
        int parity = counter % 2;
        setInterstitialListener(ad, listener);
        int nextCounter = switchCounterB + 101;
        switchCounterA = nextCounter % 128;
        if (nextCounter % 2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public OguryClassBridge(String name) {
        super(name);
    }

    @Override
    final Class resolveClass(final String name) {
        char c = (char) -1;
        int i = 2 % 2;
        switch (name.hashCode()) {
            case -1704786309: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (name.equals(xorDecode((char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 36217), ViewConfiguration.getKeyRepeatTimeout() >> 16, ExpandableListView.getPackedPositionType(0L) + 20).intern())) {
                    int counter = switchCounterB + 75;
                    switchCounterA = counter % 128;
                    int parity = counter % 2;
                    c = (char) 1;
                    break;
                }
                break;
            }
            case -734879533:
                if (name.equals(xorDecode((char) (View.combineMeasuredStates(0, 0) + 30654), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 81, 11 - (android.os.Process.myPid() >> 22)).intern())) {
                    c = (char) 7;
                    break;
                }
                break;
            case 76142724:
                if (name.equals(decryptString((char) (TextUtils.indexOf("", "", 0, 0) + 35043), "", "", "", ExpandableListView.getPackedPositionGroup(0L) + 3275443).intern())) {
                    c = (char) 2;
                    break;
                }
                break;
            case 82913255:
                switch (name.equals(xorDecode((char) View.MeasureSpec.getMode(0), 39 - Gravity.getAbsoluteGravity(0, 0), 27 + TextUtils.getTrimmedLength("")).intern()) ? 81 : 24) {
                    case 81:
                        c = (char) 4;
                        break;
                    default:
                        break;
                }
                break;
            case 186993737:
                if (name.equals(decryptString((char) (TextUtils.indexOf("", '0', 0) + 1), "", "", "", TextUtils.getOffsetAfter("", 0) - 2130375429).intern())) {
                    c = (char) 6;
                    break;
                }
                break;
            case 1169123445: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (name.equals(xorDecode((char) (-16770427 - Color.rgb(0, 0, 0)), Color.blue(0) + 66, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 14).intern())) {
                    int counter = switchCounterA + 85;
                    switchCounterB = counter % 128;
                    c = counter % 2 == 0 ? (char) 3 : (char) 5;
                    break;
                }
                break;
            }
            case 1789379091:
                if (name.equals(xorDecode((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 20, 19 - KeyEvent.keyCodeFromString("")).intern())) {
                    int counter = switchCounterA + 63;
                    switchCounterB = counter % 128;
                    int parity = counter % 2;
                    c = (char) 3;
                    break;
                }
                break;
            case 1866202823:
                if (name.equals(decryptString((char) (TextUtils.indexOf("", '0') + 1), "", "", "", 2116871463 - Color.rgb(0, 0, 0)).intern())) {
                    c = (char) 0;
                    break;
                }
                break;
            default:
                break;
        }
        switch (c) {
            case '\u0000':
            case '\u0001':
                return InterstitialActivity.class;
            case '\u0002':
                return Ogury.class;
            case '\u0003':
                return OguryInterstitialAd.class;
            case '\u0004':
                return OguryInterstitialAdListener.class;
            case '\u0005':
                return OguryRewardedAd.class;
            case '\u0006':
                return OguryRewardedAdListener.class;
            case '\u0007':
                return OguryReward.class;
            default:
                return null;
        }
    }

    @Override
    final Map<String, AdapterBase.CallHandler> getHandlers() {
        Map<String, AdapterBase.CallHandler> handlers = new HashMap<>();
        int i = 2 % 2;
        handlers.put(xorDecode((char) (58090 - (ViewConfiguration.getPressedStateDuration() >> 16)), 92 - TextUtils.indexOf("", "", 0), 25 + (ViewConfiguration.getTapTimeout() >> 16)).intern(), new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> parameters, AdapterRequest request) {
                OguryClassBridge.applyInterstitialListener((OguryInterstitialAd) parameters.get(0), (OguryInterstitialAdListener) parameters.get(1));
                return null;
            }
        });
        handlers.put(xorDecode((char) (56558 - TextUtils.indexOf("", '0')), 117 + (ViewConfiguration.getScrollBarSize() >> 8), 21 - (ViewConfiguration.getTapTimeout() >> 16)).intern(), new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> parameters, AdapterRequest request) {
                OguryClassBridge.applyRewardedListener((OguryRewardedAd) parameters.get(0), (OguryRewardedAdListener) parameters.get(1));
                return null;
            }
        });
        int counter = switchCounterB + 115;
        switchCounterA = counter % 128;
        int parity = counter % 2;
        return handlers;
    }

    @Override
    public final String getVersion() {
        int i = 2 % 2;
        int counter = switchCounterA + 97;
        switchCounterB = counter % 128;
        int parity = counter % 2;
        String str;
        try {
            str = Ogury.getSdkVersion();
        } catch (Throwable e) {
            return null;
        }
        int nextCounter = switchCounterB + 5;
        switchCounterA = nextCounter % 128;
        if (nextCounter % 2 != 0) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return str;
    }

    private static void setInterstitialListener(OguryInterstitialAd ad, OguryInterstitialAdListener listener) {
        int i = 2 % 2;
        int counter = switchCounterA + 69;
        switchCounterB = counter % 128;
        boolean z = counter % 2 == 0;
        ad.setListener(listener);
        if (z) {
            try {
                int fault = 19 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private static void setRewardedListener(OguryRewardedAd ad, OguryRewardedAdListener listener) {
        int i = 2 % 2;
        int counter = switchCounterA + 61;
        switchCounterB = counter % 128;
        int parity = counter % 2;
        ad.setListener(listener);
        int nextCounter = switchCounterA + 49;
        switchCounterB = nextCounter % 128;
        if (nextCounter % 2 == 0) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes a string with a rolling four-char key/state mix.
    private static String decryptString(char seed, String stateMaterial, String keyMaterial, String cipherText, int stateShift) {
        char[] dataArray = cipherText != null ? cipherText.toCharArray() : null;
        char[] keyArray = keyMaterial != null ? keyMaterial.toCharArray() : null;
        char[] stateArray = stateMaterial != null ? stateMaterial.toCharArray() : null;
        String str;
        synchronized (LcgDecodeState.stateLock) {
            char[] salt = keyArray.clone();
            char[] state = stateArray.clone();
            salt[0] = (char) (seed ^ salt[0]);
            state[2] += (char) stateShift;
            char[] output = new char[dataArray.length];
            for (LcgDecodeState.stateIndex = 0; LcgDecodeState.stateIndex < dataArray.length; LcgDecodeState.stateIndex++) {
                int stateByteIndex = (LcgDecodeState.stateIndex + 2) % 4;
                int keyByteIndex = (LcgDecodeState.stateIndex + 3) % 4;
                LcgDecodeState.stateChar = (char) (((salt[LcgDecodeState.stateIndex % 4] * 32718) + state[stateByteIndex]) % 65535);
                state[keyByteIndex] = (char) (((salt[keyByteIndex] * 32718) + state[stateByteIndex]) / 65535);
                salt[keyByteIndex] = LcgDecodeState.stateChar;
                output[LcgDecodeState.stateIndex] = (char) (int) (salt[keyByteIndex] ^ dataArray[LcgDecodeState.stateIndex] ^ xorKeyLong ^ xorKeyInt ^ xorKeyChar);
            }
            str = new String(output);
        }
        return str;
    }

    // Decodes a run of the key table starting at the given offset.
    private static String xorDecode(char mask, int offset, int length) {
        String str;
        synchronized (BridgeStrings.bridgeLock) {
            char[] input = new char[length];
            for (BridgeStrings.bridgeIndex = 0; BridgeStrings.bridgeIndex < length; BridgeStrings.bridgeIndex++) {
                input[BridgeStrings.bridgeIndex] = (char) (int) (keyChars[BridgeStrings.bridgeIndex + offset] ^ BridgeStrings.bridgeIndex * xorKeyLongB ^ mask);
            }
            str = new String(input);
        }
        return str;
    }
}
