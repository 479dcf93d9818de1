package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.five_corp.ad.AdActivity;
import com.five_corp.ad.CreativeType;
import com.five_corp.ad.FiveAd;
import com.five_corp.ad.FiveAdConfig;
import com.five_corp.ad.FiveAdCustomLayout;
import com.five_corp.ad.FiveAdFormat;
import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdInterstitial;
import com.five_corp.ad.FiveAdInterstitialEventListener;
import com.five_corp.ad.FiveAdListener;
import com.five_corp.ad.FiveAdLoadListener;
import com.five_corp.ad.FiveAdState;
import com.five_corp.ad.FiveAdVideoReward;
import com.five_corp.ad.FiveAdVideoRewardEventListener;
import com.five_corp.ad.FiveAdViewEventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FiveCorpAdBridge extends AdapterBase {
    private static int flowCounter = 0;
    private static int flowSeed = 1;
    private static char gridSize = '\u0006';
    private static char[] substitutionTable = {};
    private static long xorKeyLong = 0L;
    private static int xorKeyInt = 376399573;
    private static char xorKeyChar = '\0';

    static FiveAd accessGetSingleton() {
        int zero = 2 % 2;
        int step = flowSeed + 65;
        flowCounter = step % 128;
        int parity = step % 2;
        FiveAd ad = getSingleton();
        int nextStep = flowSeed + 61;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return ad;
    }

    static String accessGetAppId(FiveAdConfig config) {
        int zero = 2 % 2;
        int step = flowCounter + 3;
        flowSeed = step % 128;
        int parity = step % 2;
        String s = getAppId(config);
        int nextStep = flowSeed + 117;
        flowCounter = nextStep % 128;
        switch (nextStep % 2 != 0 ? 59 : 13) {
            case 13:
                return s;
            default:
                try {
                    int crash = 52 / 0;
                    return s;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    static String accessGetFiveAdTag(FiveAdInterface fai) {
        int zero = 2 % 2;
        int step = flowCounter + 19;
        flowSeed = step % 128;
        switch (step % 2 == 0 ? 0 : 1) {
            case 1:
                return getFiveAdTag(fai);
            default:
                {
                    getFiveAdTag(fai);
                    try {
                        ((FiveCorpAdBridge) null).superHashCode();
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
        }
    }

    static String accessGetAdParameter(FiveAdInterface fai) {
        int zero = 2 % 2;
        int step = flowCounter + 109;
        flowSeed = step % 128;
        int parity = step % 2;
        String s = getAdParameter(fai);
        int nextStep = flowCounter + 55;
        flowSeed = nextStep % 128;
        switch (nextStep % 2 == 0 ? 1 : 0) {
            case 0:
                return s;
            default:
                try {
                    ((FiveCorpAdBridge) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    static CreativeType accessGetCreativeType(FiveAdInterface fai) {
        int zero = 2 % 2;
        int step = flowSeed + 59;
        flowCounter = step % 128;
        switch (step % 2 != 0 ? 1 : 0) {
            case 0:
                return getCreativeType(fai);
            default:
                {
                    getCreativeType(fai);
                    try {
                        ((FiveCorpAdBridge) null).superHashCode();
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
        }
    }

    static String accessGetAdvertiserName(FiveAdCustomLayout layout) {
        int zero = 2 % 2;
        int step = flowSeed + 61;
        flowCounter = step % 128;
        switch (step % 2 != 0 ? 90 : 28) {
            case 28:
                return getAdvertiserName(layout);
            default:
                {
                    getAdvertiserName(layout);
                    try {
                        ((FiveCorpAdBridge) null).superHashCode();
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
        }
    }

    static void accessSetListener(FiveAdInterface fai, FiveAdListener listener) {
        int zero = 2 % 2;
        int step = flowSeed + 79;
        flowCounter = step % 128;
        int branch = step % 2 != 0 ? 0 : 1;
        setListener(fai, listener);
        switch (branch) {
            case 1:
                break;
            default:
                try {
                    int crash = 59 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    static void accessSetLoadListener(FiveAdInterface fai, FiveAdLoadListener listener) {
        int zero = 2 % 2;
        int step = flowCounter + 15;
        flowSeed = step % 128;
        int branch = step % 2 != 0 ? 33 : 15;
        setLoadListener(fai, listener);
        switch (branch) {
            case 33:
                break;
            default:
                try {
                    int crash = 13 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int nextStep = flowSeed + 13;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    static String accessGetSlotId(FiveAdInterface fai) {
        int zero = 2 % 2;
        int step = flowCounter + 61;
        flowSeed = step % 128;
        int parity = step % 2;
        String s = getSlotId(fai);
        int nextStep = flowSeed + 65;
        flowCounter = nextStep % 128;
        switch (nextStep % 2 != 0 ? 45 : 16) {
            case 16:
                return s;
            default:
                try {
                    int crash = 58 / 0;
                    return s;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    static FiveAdListener accessGetListener(FiveAdInterface fai) {
        int zero = 2 % 2;
        int step = flowSeed + 53;
        flowCounter = step % 128;
        int parity = step % 2;
        FiveAdListener listener = getListener(fai);
        int nextStep = flowSeed + 77;
        flowCounter = nextStep % 128;
        switch (nextStep % 2 != 0 ? 1 : 0) {
            case 1:
                try {
                    ((FiveCorpAdBridge) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return listener;
        }
    }

    static void accessSetViewEventListener(FiveAdInterface fai, FiveAdViewEventListener listener) {
        int zero = 2 % 2;
        int step = flowCounter + 1;
        flowSeed = step % 128;
        int parity = step % 2;
        setViewEventListener(fai, listener);
        int nextStep = flowCounter + 1;
        flowSeed = nextStep % 128;
        switch (nextStep % 2 == 0 ? 38 : 53) {
            case 38:
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    public FiveCorpAdBridge(String name) {
        super(name);
    }

    @Override
    public final String getVersion() {
        int zero = 2 % 2;
        int step = flowSeed + 105;
        flowCounter = step % 128;
        int parity = step % 2;
        String sdkSemanticVersion = FiveAd.getSdkSemanticVersion();
        int nextStep = flowCounter + 29;
        flowSeed = nextStep % 128;
        int nextParity = nextStep % 2;
        return sdkSemanticVersion;
    }

    @Override
    final Class resolveClass(String s) {
        int zero = 2 % 2;
        int hashCode = s.hashCode();
        int matchedTag = 20;
        int matchedFlag = 1;
        int index;
        l1: {
            switch (hashCode) {
                case -1836618638:
                    {
                        float length = PointF.length(0.0F, 0.0F);
                        switch (!s.equals(decryptNameB((char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), "\0\0\0\0",
                                "",
                                "",
                                View.MeasureSpec.getMode(0)).intern()) ? 0 : matchedFlag) {
                            case 1:
                                {
                                    int step = flowCounter + 63;
                                    flowSeed = step % 128;
                                    int parity = step % 2;
                                    index = 13;
                                    break l1;
                                }
                            default:
                                break;
                        }
                        break;
                    }
                case -1782131271:
                    if (s.equals(decryptNameA(30 - (ViewConfiguration.getTouchSlop() >> 8),
                            "",
                            (byte) (android.os.Process.getGidForName("") + 127)).intern())) {
                        index = 16;
                        break l1;
                    }
                    break;
                case -962125644:
                    if (s.equals(decryptNameA(23 - (android.os.Process.myPid() >> 22),
                            "",
                            (byte) (TextUtils.lastIndexOf("", '0') + 50)).intern())) {
                        index = 12;
                        break l1;
                    }
                    break;
                case -939888073:
                    {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        switch (!s.equals(decryptNameB((char) (-1
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                "\0\0\0\0", "",
                                "",
                                -1 - TextUtils.indexOf("", '0', 0, 0)).intern()) ? 48 : matchedTag) {
                            case 48:
                                break;
                            default:
                                {
                                    int step = flowCounter + 107;
                                    flowSeed = step % 128;
                                    int parity = step % 2;
                                    index = 2;
                                    break l1;
                                }
                        }
                        break;
                    }
                case -853874964:
                    if (s.equals(decryptNameB((char) Color.argb(0, 0, 0, 0), "\0\0\0\0", "",
                            "",
                            View.combineMeasuredStates(0, 0)).intern())) {
                        int step = flowSeed + 119;
                        flowCounter = step % 128;
                        int parity = step % 2;
                        index = 5;
                        break l1;
                    }
                    break;
                case -735613671:
                    if (s.equals(decryptNameA(27 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            "",
                            (byte) (KeyEvent.keyCodeFromString("") + 113)).intern())) {
                        index = 14;
                        break l1;
                    }
                    break;
                case -624329424:
                    {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        if (s.equals(decryptNameA((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                + 17, "",
                                (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 70)).intern())) {
                            index = 3;
                            break l1;
                        }
                        break;
                    }
                case -295916403:
                    switch (s.equals(decryptNameB((char) (54884 - MotionEvent.axisFromString("")), "\0\0\0\0",
                            "",
                            "",
                            (android.os.Process.getThreadPriority(0) + 20 >> 6) - 769862730).intern()) ? 92 : 51) {
                        case 51:
                            break;
                        default:
                            index = 15;
                            break l1;
                    }
                    break;
                case -189625759:
                    if (s.equals(decryptNameA(18 - (ViewConfiguration.getLongPressTimeout() >> 16),
                            "",
                            (byte) (93 - KeyEvent.normalizeMetaState(0))).intern())) {
                        index = 7;
                        break l1;
                    }
                    break;
                case -6611420:
                    {
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        if (s.equals(decryptNameB((char) (3363
                                - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)), "\0\0\0\0",
                                "",
                                "",
                                TextUtils.indexOf("", '0') + 1150586689).intern())) {
                            index = 6;
                            break l1;
                        }
                        break;
                    }
                case 636996201:
                    if (s.equals(decryptNameB((char) (44648 - TextUtils.lastIndexOf("", '0')), "\0\0\0\0",
                            "",
                            "",
                            ExpandableListView.getPackedPositionGroup(0L)).intern())) {
                        int step = flowSeed + 39;
                        flowCounter = step % 128;
                        int parity = step % 2;
                        index = 8;
                        break l1;
                    }
                    break;
                case 890103511:
                    {
                        char seedChar = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        if (s.equals(decryptNameB(seedChar, "\0\0\0\0", "",
                                "",
                                -46641600 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))
                                .intern())) {
                            int step = flowCounter + 55;
                            flowSeed = step % 128;
                            index = step % 2 == 0 ? 3 : 4;
                            break l1;
                        }
                        break;
                    }
                case 1252059573:
                    {
                        char seedChar = (char) (KeyEvent.getDeadChar(0, 0) + 32290);
                        float minVolume = AudioTrack.getMinVolume();
                        if (s.equals(decryptNameB(seedChar, "\0\0\0\0", "",
                                "",
                                2129472303 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
                            int step = flowSeed + 95;
                            flowCounter = step % 128;
                            int parity = step % 2;
                            index = 9;
                            break l1;
                        }
                        break;
                    }
                case 1508614908:
                    if (s.equals(decryptNameB((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), "\0\0\0\0",
                            "",
                            "",
                            1967680663 - Color.rgb(0, 0, 0)).intern())) {
                        index = 10;
                        break l1;
                    }
                    break;
                case 1835584239:
                    {
                        int nameLength = (byte) KeyEvent.getModifierMetaStateMask() + 19;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        switch (!s.equals(decryptNameA(nameLength,
                                "",
                                (byte) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 21)).intern()) ? 0
                                : matchedFlag) {
                            case 1:
                                index = 11;
                                break l1;
                            default:
                                break;
                        }
                        break;
                    }
                case 1942443945:
                    switch (s.equals(decryptNameB((char) (ViewConfiguration.getLongPressTimeout() >> 16), "\0\0\0\0",
                            "",
                            "",
                            ViewConfiguration.getScrollBarSize() >> 8).intern()) ? 42 : 64) {
                        case 64:
                            break;
                        default:
                            index = 1;
                            break l1;
                    }
                    break;
                case 2104624789:
                    switch (s.equals(decryptNameA(TextUtils.indexOf("", '0', 0, 0) + 7, "",
                            (byte) (ImageFormat.getBitsPerPixel(0) + 38)).intern()) ? 28 : 96) {
                        case 28:
                            index = 0;
                            break l1;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            index = -1;
        }
        switch (index) {
            case 0:
                return FiveAd.class;
            case 1:
                return CreativeType.class;
            case 2:
                return FiveAdConfig.class;
            case 3:
            case 4:
                return FiveAdCustomLayout.class;
            case 5:
                return FiveAdFormat.class;
            case 6:
                return FiveAdInterface.class;
            case 7:
                return FiveAdInterstitial.class;
            case 8:
                return FiveAdListener.class;
            case 9:
                return FiveAdVideoReward.class;
            case 10:
                return FiveAdState.class;
            case 11:
                return FiveAdLoadListener.class;
            case 12:
                return FiveAdViewEventListener.class;
            case 13:
            case 14:
                return AdActivity.class;
            case 15:
                return FiveAdInterstitialEventListener.class;
            case 16:
                return FiveAdVideoRewardEventListener.class;
            default:
                return null;
        }
    }

    @Override
    final Map<String, AdapterBase.CallHandler> getHandlers() {
        int zero = 2 % 2;
        Map<String, AdapterBase.CallHandler> map = new HashMap<>();
        char seedChar = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
        long uptimeMillis = SystemClock.uptimeMillis();
        map.put(decryptNameB(seedChar, "\0\0\0\0", "",
                "",
                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1).intern(), new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest request) {
                return FiveCorpAdBridge.accessGetAppId((FiveAdConfig) list.get(0));
            }
        });
        map.put(decryptNameB((char) (ViewConfiguration.getScrollDefaultDelay() >> 16), "\0\0\0\0", "",
                "",
                View.resolveSizeAndState(0, 0, 0)).intern(), new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest request) {
                return FiveCorpAdBridge.accessGetSlotId((FiveAdInterface) list.get(0));
            }
        });
        map.put(decryptNameA(View.MeasureSpec.getSize(0) + 21,
                "",
                (byte) (35 - Color.blue(0))).intern(), new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest request) {
                return FiveCorpAdBridge.accessGetFiveAdTag((FiveAdInterface) list.get(0));
            }
        });
        int nameLength = 30 - View.MeasureSpec.getMode(0);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        map.put(decryptNameA(nameLength,
                "",
                (byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 76)).intern(),
                new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest request) {
                return FiveCorpAdBridge.accessGetCreativeType((FiveAdInterface) list.get(0));
            }
        });
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        map.put(decryptNameA((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 28,
                "",
                (byte) (39 - TextUtils.indexOf("", "", 0, 0))).intern(), new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest request) {
                return FiveCorpAdBridge.accessGetAdParameter((FiveAdInterface) list.get(0));
            }
        });
        map.put(decryptNameA(74 - AndroidCharacter.getMirror('0'),
                "",
                (byte) (99 - TextUtils.indexOf("", '0', 0))).intern(), new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest request) {
                return FiveCorpAdBridge.accessGetListener((FiveAdInterface) list.get(0));
            }
        });
        map.put(decryptNameB((char) (TextUtils.indexOf("", '0') + 41631), "\0\0\0\0", "",
                "",
                TextUtils.getCapsMode("", 0, 0)).intern(), new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest request) {
                FiveCorpAdBridge.accessSetListener((FiveAdInterface) list.get(0), (FiveAdListener) list.get(1));
                return null;
            }
        });
        long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
        map.put(decryptNameA((elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1) + 17,
                "",
                (byte) (69 - Color.green(0))).intern(), new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest request) {
                return FiveCorpAdBridge.accessGetSingleton();
            }
        });
        map.put(decryptNameA(35 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                "",
                (byte) (TextUtils.indexOf("", '0', 0) + 88)).intern(), new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest request) {
                return FiveCorpAdBridge.accessGetAdvertiserName((FiveAdCustomLayout) list.get(0));
            }
        });
        map.put(decryptNameB((char) (49250 - TextUtils.indexOf("", "", 0, 0)), "\0\0\0\0", "",
                "",
                TextUtils.lastIndexOf("", '0', 0) + 2108200072).intern(), new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest request) {
                FiveCorpAdBridge.accessSetLoadListener((FiveAdInterface) list.get(0), (FiveAdLoadListener) list.get(1));
                return null;
            }
        });
        float maxVolume = AudioTrack.getMaxVolume();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        map.put(decryptNameA((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 19,
                "",
                (byte) (45 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))).intern(),
                new AdapterBase.CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest request) {
                FiveCorpAdBridge.accessSetViewEventListener((FiveAdInterface) list.get(0), (FiveAdViewEventListener) list.get(1));
                return null;
            }
        });
        int step = flowSeed + 69;
        flowCounter = step % 128;
        int parity = step % 2;
        return map;
    }

    private static String getAppId(FiveAdConfig config) {
        int zero = 2 % 2;
        int step = flowSeed + 5;
        flowCounter = step % 128;
        int branch = step % 2 != 0 ? 1 : 0;
        String appId = config.appId;
        switch (branch) {
            case 1:
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return appId;
        }
    }

    private static String getSlotId(FiveAdInterface fai) {
        int zero = 2 % 2;
        int step = flowSeed + 39;
        flowCounter = step % 128;
        switch (step % 2 != 0 ? 1 : 0) {
            case 1:
                {
                    fai.getSlotId();
                    try {
                        ((FiveCorpAdBridge) null).superHashCode();
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            default:
                return fai.getSlotId();
        }
    }

    private static String getFiveAdTag(FiveAdInterface fai) {
        int zero = 2 % 2;
        int step = flowSeed + 105;
        flowCounter = step % 128;
        switch (step % 2 != 0 ? 0 : 1) {
            case 0:
                {
                    fai.getFiveAdTag();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            default:
                return fai.getFiveAdTag();
        }
    }

    private static CreativeType getCreativeType(FiveAdInterface fai) {
        int zero = 2 % 2;
        int step = flowSeed + 49;
        flowCounter = step % 128;
        int parity = step % 2;
        CreativeType creativeType = fai.getCreativeType();
        int nextStep = flowSeed + 5;
        flowCounter = nextStep % 128;
        switch (nextStep % 2 != 0 ? 99 : 3) {
            case 3:
                return creativeType;
            default:
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    private static String getAdParameter(FiveAdInterface fai) {
        int zero = 2 % 2;
        int step = flowSeed + 111;
        flowCounter = step % 128;
        int branch = step % 2 != 0 ? 50 : 33;
        String adParameter = fai.getAdParameter();
        switch (branch) {
            case 33:
                break;
            default:
                try {
                    int crash = 17 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        return adParameter;
    }

    private static FiveAdListener getListener(FiveAdInterface fai) {
        int zero = 2 % 2;
        int step = flowSeed + 49;
        flowCounter = step % 128;
        int parity = step % 2;
        int zeroCase = 0;
        switch (parity != 0 ? 0 : 1) {
            case 1:
                {
                    FiveAdListener listener = fai.getListener();
                    int nextStep = flowCounter + 109;
                    flowSeed = nextStep % 128;
                    switch (nextStep % 2 == 0 ? 1 : zeroCase) {
                        case 1:
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        default:
                            return listener;
                    }
                }
            default:
                {
                    fai.getListener();
                    try {
                        ((FiveCorpAdBridge) null).superHashCode();
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
        }
    }

    private static void setListener(FiveAdInterface fai, FiveAdListener listener) {
        int zero = 2 % 2;
        int step = flowSeed + 25;
        flowCounter = step % 128;
        int branch = step % 2 != 0 ? 29 : 59;
        fai.setListener(listener);
        switch (branch) {
            case 29:
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                {
                    int nextStep = flowSeed + 37;
                    flowCounter = nextStep % 128;
                    int nextParity = nextStep % 2;
                    return;
                }
        }
    }

    private static FiveAd getSingleton() {
        int zero = 2 % 2;
        int step = flowSeed + 101;
        flowCounter = step % 128;
        int parity = step % 2;
        FiveAd singleton = FiveAd.getSingleton();
        int nextStep = flowSeed + 91;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return singleton;
    }

    private static String getAdvertiserName(FiveAdCustomLayout layout) {
        int zero = 2 % 2;
        int step = flowCounter + 23;
        flowSeed = step % 128;
        int parity = step % 2;
        String advertiserName = layout.getAdvertiserName();
        int nextStep = flowSeed + 27;
        flowCounter = nextStep % 128;
        switch (nextStep % 2 != 0 ? 18 : 79) {
            case 79:
                return advertiserName;
            default:
                try {
                    int crash = 1 / 0;
                    return advertiserName;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    private static void setViewEventListener(FiveAdInterface fai, FiveAdViewEventListener listener) {
        int zero = 2 % 2;
        int step = flowCounter + 5;
        flowSeed = step % 128;
        int branch = step % 2 == 0 ? 89 : 6;
        fai.setViewEventListener(listener);
        switch (branch) {
            case 6:
                break;
            default:
                try {
                    int crash = 16 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    private static void setLoadListener(FiveAdInterface fai, FiveAdLoadListener listener) {
        int zero = 2 % 2;
        int step = flowCounter + 33;
        flowSeed = step % 128;
        int parity = step % 2;
        fai.setLoadListener(listener);
        int nextStep = flowSeed + 17;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    // Decodes an obfuscated string two characters at a time using a square substitution grid.
    private static String decryptNameA(int length, String encoded, byte shift) {
        char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String result;
        synchronized (PairDecodeState.lock) {
            char[] table = substitutionTable;
            char size = gridSize;
            char[] output = new char[length];
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (input[length] - shift);
            }
            if (length > 1) {
                PairDecodeState.index = 0;
                while (PairDecodeState.index < length) {
                    PairDecodeState.charA = input[PairDecodeState.index];
                    PairDecodeState.charB = input[PairDecodeState.index + 1];
                    if (PairDecodeState.charA == PairDecodeState.charB) {
                        output[PairDecodeState.index] = (char) (PairDecodeState.charA - shift);
                        output[PairDecodeState.index + 1] = (char) (PairDecodeState.charB - shift);
                    } else {
                        PairDecodeState.quotA = PairDecodeState.charA / size;
                        PairDecodeState.remA = PairDecodeState.charA % size;
                        PairDecodeState.quotB = PairDecodeState.charB / size;
                        PairDecodeState.remB = PairDecodeState.charB % size;
                        if (PairDecodeState.remA == PairDecodeState.remB) {
                            PairDecodeState.quotA = (PairDecodeState.quotA + size - 1) % size;
                            PairDecodeState.quotB = (PairDecodeState.quotB + size - 1) % size;
                            int firstIndex = PairDecodeState.quotA * size + PairDecodeState.remA;
                            int secondIndex = PairDecodeState.quotB * size + PairDecodeState.remB;
                            output[PairDecodeState.index] = table[firstIndex];
                            output[PairDecodeState.index + 1] = table[secondIndex];
                        } else if (PairDecodeState.quotA == PairDecodeState.quotB) {
                            PairDecodeState.remA = (PairDecodeState.remA + size - 1) % size;
                            PairDecodeState.remB = (PairDecodeState.remB + size - 1) % size;
                            int firstIndex = PairDecodeState.quotA * size + PairDecodeState.remA;
                            int secondIndex = PairDecodeState.quotB * size + PairDecodeState.remB;
                            output[PairDecodeState.index] = table[firstIndex];
                            output[PairDecodeState.index + 1] = table[secondIndex];
                        } else {
                            int firstIndex = PairDecodeState.quotA * size + PairDecodeState.remB;
                            int secondIndex = PairDecodeState.quotB * size + PairDecodeState.remA;
                            output[PairDecodeState.index] = table[firstIndex];
                            output[PairDecodeState.index + 1] = table[secondIndex];
                        }
                    }
                    PairDecodeState.index += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }

    // Decodes an obfuscated string with a seeded keystream XORed against fixed key constants.
    private static String decryptNameB(char seed, String keyText, String stateText, String encoded, int offset) {
        char[] data = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        char[] stateChars = (char[]) (stateText != null ? stateText.toCharArray() : stateText);
        char[] keyChars = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
        String result;
        synchronized (StreamDecodeState.lock) {
            char[] state = (char[]) stateChars.clone();
            char[] key = (char[]) keyChars.clone();
            state[0] = (char) (seed ^ state[0]);
            key[2] += (char) offset;
            int length = data.length;
            char[] output = new char[length];
            StreamDecodeState.index = 0;
            while (StreamDecodeState.index < length) {
                int keyIndex = (StreamDecodeState.index + 2) % 4;
                int slot = (StreamDecodeState.index + 3) % 4;
                StreamDecodeState.value = (char) ((state[StreamDecodeState.index % 4] * 32718 + key[keyIndex]) % 65535);
                key[slot] = (char) ((state[slot] * 32718 + key[keyIndex]) / 65535);
                state[slot] = StreamDecodeState.value;
                int position = StreamDecodeState.index;
                char ch = data[StreamDecodeState.index];
                output[position] = (char) (int) (state[slot] ^ ch ^ xorKeyLong ^ xorKeyInt ^ xorKeyChar);
                StreamDecodeState.index++;
            }
            result = new String(output);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
