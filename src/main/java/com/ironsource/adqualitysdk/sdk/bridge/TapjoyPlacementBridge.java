/*
 * Bridges a generic adapter layer to the Tapjoy SDK. resolveClass maps an incoming string key to a
 * Tapjoy class, getVersion reports the SDK version, and getHandlers returns a table of
 * string-keyed CallHandler objects that unpack an argument list and call static accessors on
 * TJPlacement, TJPlacementData and TJSplitWebView. Each static read or write wrapper forwards to a
 * private extract or assign helper, and both layers step the shared counters branchSeed and
 * branchCounter, so every call changes the parity that later calls see. Keys for the lookups come
 * from two string decoders that work on shared static scratch state under a lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJAdUnit;
import com.tapjoy.TJAdUnitActivity;
import com.tapjoy.TJAdUnitJSBridge;
import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJContentActivity;
import com.tapjoy.TJCurrency;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementData;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJSplitWebView;
import com.tapjoy.TJVideoListener;
import com.tapjoy.TJWebView;
import com.tapjoy.Tapjoy;
import com.tapjoy.mraid.view.ActionHandler;
import com.tapjoy.mraid.view.Browser;
import com.tapjoy.mraid.view.MraidView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no instance state of its own: every accessor is static, and the instance only supplies
 * resolveClass, getVersion and getHandlers to AdapterBase.
 */
public final class TapjoyPlacementBridge extends AdapterBase {
    // Counters stepped on every call to drive the branch selection below
    private static int branchSeed = 0;
    /**
     * Both counters stay in 0 to 127 because every update stores a sum modulo 128; each update
     * adds an odd constant to one counter and writes the result into the other, so the two are
     * always cross-fed.
     */
    private static int branchCounter = 1;
    /**
     * These four key halves are mixed into every decodeTea round: teaKey0 and teaKey1 adjust the
     * second char of a pair, while teaKey2 and teaKey3 adjust the first.
     */
    private static char teaKey0 = '\ue5a0';
    private static char teaKey3 = '\uf34e';
    private static char teaKey1 = '\udbd8';
    private static char teaKey2 = '\u76ef';
    /**
     * Shared source table for decodeShifted, which copies params[1] chars starting at params[0];
     * callers must pass an offset and length that fit inside it, or System.arraycopy throws
     * IndexOutOfBoundsException.
     */
    private static char[] encodedChars = {};

    /**
     * Returns the TJPlacement's name through extractPlacementName; with branchCounter at its
     * starting 1 the step gives 94, an even value, so case 66 is taken and the name is returned
     * directly.
     */
    static String readPlacementName(TJPlacement placement) {
        int ignored = 2 % 2;
        int next = branchCounter + 93;
        branchSeed = next % 128;
        switch (next % 2 != 0 ? 63 : 66) {
            case 66:
                return extractPlacementName(placement);
            default:
                {
                    extractPlacementName(placement);
                    try {
                        ((TapjoyPlacementBridge) null).superHashCode();
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
        }
    }

    /**
     * Forwards to extractHttpResponse, which reads getHttpResponse on the placement data.
     */
    static String readHttpResponse(TJPlacementData data) {
        int ignored = 2 % 2;
        int next = branchSeed + 51;
        branchCounter = next % 128;
        int parity = next % 2;
        String s = extractHttpResponse(data);
        // This step reads branchSeed after extractHttpResponse has rewritten it; from branchSeed
        // 0: branchCounter becomes 51, the helper sets branchSeed to 56 and then 88, and 88 plus
        // 57 is 145, stored as 17, which is odd and so returns s.
        int after = branchSeed + 57;
        branchCounter = after % 128;
        switch (after % 2 == 0 ? 0 : 1) {
            case 1:
                return s;
            default:
                try {
                    ((TapjoyPlacementBridge) null).superHashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Fetches the placement's listener before testing the step's parity, so the getter runs
     * whichever case the first switch takes; the listener is returned only from the second
     * switch's default case.
     */
    static TJPlacementListener readListener(TJPlacement placement) {
        int ignored = 2 % 2;
        int next = branchCounter + 85;
        branchSeed = next % 128;
        int branch = next % 2 != 0 ? 31 : 8;
        TJPlacementListener listener = extractListener(placement);
        switch (branch) {
            case 8:
                break;
            default:
                try {
                    int quotient = 72 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        int after = branchSeed + 83;
        branchCounter = after % 128;
        switch (after % 2 == 0 ? 33 : 18) {
            case 33:
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return listener;
        }
    }

    /**
     * Returns getUrl of the placement data via extractUrl; with branchSeed 0 the sum is 79, which
     * is odd and maps to case 0, so the URL is returned.
     */
    static String readUrl(TJPlacementData data) {
        int ignored = 2 % 2;
        int next = branchSeed + 79;
        branchCounter = next % 128;
        switch (next % 2 == 0 ? 1 : 0) {
            case 0:
                return extractUrl(data);
            default:
                {
                    extractUrl(data);
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
        }
    }

    /**
     * Reads the split web view's last loaded URL through extractLastUrl; the returning path is the
     * default case, chosen when branchCounter plus 81 is even, as with branchCounter 1, which
     * gives 82.
     */
    static String readLastUrl(TJSplitWebView view) {
        int ignored = 2 % 2;
        int next = branchCounter + 81;
        branchSeed = next % 128;
        switch (next % 2 != 0 ? 24 : 84) {
            case 24:
                {
                    extractLastUrl(view);
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            default:
                {
                    String s = extractLastUrl(view);
                    // Reads branchSeed after extractLastUrl has rewritten it: from branchCounter 1
                    // the values run 82, then 118 inside the helper, and 118 plus 49 is 167,
                    // stored here as 39.
                    int after = branchSeed + 49;
                    branchCounter = after % 128;
                    int parity = after % 2;
                    return s;
                }
        }
    }

    /**
     * Passes straight through to the TJPlacementData overload of extractPlacementName; the
     * TJPlacement overload shares the name, so the static type of the argument picks which one
     * runs.
     */
    static String readDataPlacementName(TJPlacementData data) {
        int ignored = 2 % 2;
        int next = branchSeed + 19;
        branchCounter = next % 128;
        int parity = next % 2;
        String s = extractPlacementName(data);
        int after = branchCounter + 113;
        branchSeed = after % 128;
        int afterParity = after % 2;
        return s;
    }

    /**
     * Reads the placement's video listener with no branching of its own; only the counters change
     * around the call.
     */
    static TJPlacementVideoListener readVideoListener(TJPlacement placement) {
        int ignored = 2 % 2;
        int next = branchCounter + 11;
        branchSeed = next % 128;
        int parity = next % 2;
        TJPlacementVideoListener listener = extractVideoListener(placement);
        int after = branchSeed + 77;
        branchCounter = after % 128;
        int afterParity = after % 2;
        return listener;
    }

    static void writeVideoListener(TJPlacement placement, TJPlacementVideoListener listener) {
        int ignored = 2 % 2;
        int next = branchCounter + 69;
        branchSeed = next % 128;
        int parity = next % 2;
        assignVideoListener(placement, listener);
        // assignVideoListener has changed both counters by now: from branchCounter 1, branchSeed
        // becomes 70, then 50 inside the helper, which sets branchCounter to 59, so this step
        // stores 59 plus 97, which is 156 modulo 128, or 28.
        int after = branchCounter + 97;
        branchSeed = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Passes the name straight to AdapterBase; no other setup is needed because all working state
     * is static.
     */
    public TapjoyPlacementBridge(String name) {
        super(name);
    }

    @Override
    final Class resolveClass(String s) {
        int ignored = 2 % 2;
        // The string's hashCode picks a candidate case cheaply, then equals against the decoded
        // key confirms it, because different strings can share a hash; a key whose hash matches no
        // case, or that fails the equals check, reaches choice = -1 and ends as null.
        int hashCode = s.hashCode();
        // choice starts at 4, so the one case that confirms its key with a bare break match keeps
        // 4 and yields TJPlacementData; every other confirmed case assigns its own value first.
        int choice = 4;
        int five = 5;
        int seventeen = 17;
        int one = 1;
        // break match jumps past the choice = -1 assignment at the end of this block, so only a
        // confirmed key keeps its choice; a plain break leaves the switch and falls into that
        // reset.
        match: {
            switch (hashCode) {
                case -1983375197:
                    switch (!s.equals(decodeShifted("",
                            new int[]{}, true).intern()) ? 0 : one) {
                        case 0:
                            break;
                        default:
                            {
                                // After a confirmed match, the parity of branchCounter plus 105
                                // picks the class: an odd sum gives 10 (MraidView) and an even sum
                                // gives 22 (TJActionRequest); for example, branchCounter 1 gives
                                // 106, which is even, so the result is TJActionRequest.
                                int next = branchCounter + 105;
                                branchSeed = next % 128;
                                switch (next % 2 != 0 ? 66 : seventeen) {
                                    case 17:
                                        choice = 22;
                                        break;
                                    default:
                                        choice = 10;
                                        break;
                                }
                                break match;
                            }
                    }
                    break;
                case -1687314074:
                    if (s.equals(decodeShifted("",
                            new int[]{}, false).intern())) {
                        choice = 8;
                        break match;
                    }
                    break;
                case -1640254126:
                    if (s.equals(decodeShifted("",
                            new int[]{}, true).intern())) {
                        choice = 2;
                        break match;
                    }
                    break;
                case -1628534628:
                    // The length passed to decodeTea here is Color.blue(0) plus 9; the blue
                    // component of 0 is 0, so the decoded key is cut to 9 chars.
                    switch (!s.equals(decodeTea("",
                            Color.blue(0) + 9).intern()) ? 35 : five) {
                        case 5:
                            choice = 9;
                            break match;
                        default:
                            break;
                    }
                    break;
                case -1429063965:
                    switch (s.equals(decodeShifted("",
                            new int[]{}, false).intern()) ? 36 : 88) {
                        case 88:
                            break;
                        default:
                            choice = 14;
                            break match;
                    }
                    break;
                case -1414965228:
                    if (s.equals(decodeTea("",
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 13).intern())) {
                        choice = 5;
                        break match;
                    }
                    break;
                case -1147119309:
                    if (s.equals(decodeShifted("",
                            new int[]{}, true).intern())) {
                        choice = 12;
                        break match;
                    }
                    break;
                case -872754855:
                    if (s.equals(decodeShifted("", new int[]{},
                            false).intern())) {
                        break match;
                    }
                    break;
                case -721136035:
                    if (s.equals(decodeShifted("", new int[]{}, true).intern())) {
                        int next = branchSeed + 1;
                        branchCounter = next % 128;
                        int parity = next % 2;
                        choice = 13;
                        break match;
                    }
                    break;
                case -668579974:
                    if (s.equals(decodeTea("",
                            31 - View.resolveSizeAndState(0, 0, 0)).intern())) {
                        choice = 10;
                        break match;
                    }
                    break;
                case -593336436:
                    {
                        // The sign of elapsedRealtime, which is 1 for any positive clock reading,
                        // is added to 22, so on a running device the key is 23 chars long.
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        if (s.equals(decodeTea("",
                                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 22).intern())) {
                            choice = 23;
                            break match;
                        }
                        break;
                    }
                case -217417742:
                    switch (s.equals(decodeTea("",
                            34 - TextUtils.lastIndexOf("", '0', 0, 0)).intern()) ? 97 : 96) {
                        case 97:
                            choice = 6;
                            break match;
                        default:
                            break;
                    }
                    break;
                case 178410181:
                    {
                        // choice is set to 25 before the comparison, but on a mismatch the plain
                        // break falls through to choice = -1, so the early value survives only on
                        // a match; complexToFloat(0) is 0.0, making the sign 0 and the length 25.
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int sign = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
                        choice = 25;
                        switch (s.equals(decodeTea("",
                                25 - sign).intern()) ? 18 : 28) {
                            case 18:
                                break match;
                            default:
                                break;
                        }
                        break;
                    }
                case 206635148:
                    switch (s.equals(decodeTea("",
                            View.resolveSize(0, 0) + 16).intern()) ? 42 : 13) {
                        case 42:
                            choice = 0;
                            break match;
                        default:
                            break;
                    }
                    break;
                case 268330895:
                    {
                        // The positive sign of uptimeMillis is subtracted from 17, so on a running
                        // device the key length is 16.
                        long uptimeMillis = SystemClock.uptimeMillis();
                        if (s.equals(decodeTea("",
                                17 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern())) {
                            choice = 19;
                            break match;
                        }
                        break;
                    }
                case 327820672:
                    if (s.equals(decodeShifted("",
                            new int[]{}, true).intern())) {
                        choice = 18;
                        break match;
                    }
                    break;
                case 705136807:
                    switch (s.equals(decodeTea("",
                            9 - MotionEvent.axisFromString("")).intern()) ? 0 : one) {
                        case 0:
                            choice = 20;
                            break match;
                        default:
                            break;
                    }
                    break;
                case 741045788:
                    {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        if (s.equals(decodeTea("",
                                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 26).intern())) {
                            choice = 1;
                            break match;
                        }
                        break;
                    }
                case 832039888:
                    if (s.equals(decodeTea("",
                            23 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
                        choice = 16;
                        break match;
                    }
                    break;
                case 906946425:
                    if (s.equals(decodeTea("",
                            15 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern())) {
                        choice = 15;
                        break match;
                    }
                    break;
                case 1317517621:
                    if (s.equals(decodeTea("",
                            MotionEvent.axisFromString("") + 15).intern())) {
                        choice = 24;
                        break match;
                    }
                    break;
                case 1504750787:
                    if (s.equals(decodeShifted("", new int[]{}, false).intern())) {
                        choice = 11;
                        break match;
                    }
                    break;
                case 1519750415:
                    if (s.equals(decodeShifted("", new int[]{}, true).intern())) {
                        choice = 21;
                        break match;
                    }
                    break;
                case 1815593736:
                    if (s.equals(decodeTea("",
                            TextUtils.getOffsetBefore("", 0) + 7).intern())) {
                        // Once the key is confirmed, the parity of branchSeed plus 71 chooses
                        // between 7, which returns Browser, and 111, which has no case below and
                        // so resolves to null; for example, branchSeed 0 gives 71, which is odd,
                        // hence 7.
                        int next = branchSeed + 71;
                        branchCounter = next % 128;
                        switch (next % 2 == 0 ? 0 : one) {
                            case 1:
                                choice = 7;
                                break;
                            default:
                                choice = 111;
                                break;
                        }
                        break match;
                    }
                    break;
                case 1891461874:
                    // The negated equals sends mismatches to case 0 and a match to the default
                    // case, which steps the counters and sets 17 (TJAdUnitVideoListener);
                    // getPackedPositionGroup(0L) is 0, so the length is 21.
                    switch (!s.equals(decodeTea("",
                            21 - ExpandableListView.getPackedPositionGroup(0L)).intern()) ? 0 : one) {
                        case 0:
                            break;
                        default:
                            {
                                int next = branchCounter + 61;
                                branchSeed = next % 128;
                                int parity = next % 2;
                                choice = 17;
                                break match;
                            }
                    }
                    break;
                case 2041573826:
                    if (s.equals(decodeShifted("",
                            new int[]{}, false).intern())) {
                        int next = branchCounter + 27;
                        branchSeed = next % 128;
                        int parity = next % 2;
                        choice = 3;
                        break match;
                    }
                    break;
                default:
                    break;
            }
            choice = -1;
        }
        // Several choices map to one class, for example 0 and 1 to TJAdUnitActivity and 24 and 25
        // to TJSplitWebView, so distinct keys can name the same class; any value without a case,
        // including -1 and 111, returns null.
        switch (choice) {
            case 0:
            case 1:
                return TJAdUnitActivity.class;
            case 2:
            case 3:
                return TJContentActivity.class;
            case 4:
                return TJPlacementData.class;
            case 5:
            case 6:
                return ActionHandler.class;
            case 7:
            case 8:
                return Browser.class;
            case 9:
            case 10:
                return MraidView.class;
            case 11:
            case 12:
                return TJWebView.class;
            case 13:
                return TJAdUnit.class;
            case 14:
                {
                    Class<TJPlacementListener> listenerClass = TJPlacementListener.class;
                    int next = branchSeed + 99;
                    branchCounter = next % 128;
                    if (next % 2 == 0) {
                        try {
                            int quotient = 74 / 0;
                            return listenerClass;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return listenerClass;
                }
            case 15:
                return TJVideoListener.class;
            case 16:
                return TJAdUnit.TJAdUnitWebViewListener.class;
            case 17:
                return TJAdUnit.TJAdUnitVideoListener.class;
            case 18:
                return TJPlacementVideoListener.class;
            case 19:
                return TJAdUnitJSBridge.class;
            case 20:
                return TJCurrency.class;
            case 21:
                return TJPlacement.class;
            case 22:
                return TJActionRequest.class;
            case 23:
                return TJAwardCurrencyListener.class;
            case 24:
            case 25:
                return TJSplitWebView.class;
            default:
                return null;
        }
    }

    @Override
    public final String getVersion() {
        int ignored = 2 % 2;
        // Returns Tapjoy.getVersion(); both branches of the first switch read it, so the version
        // is fetched before the parity of the second step is tested.
        int next = branchSeed + 11;
        branchCounter = next % 128;
        String version;
        switch (next % 2 == 0 ? 0 : 1) {
            case 0:
                version = Tapjoy.getVersion();
                try {
                    int quotient = 31 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                version = Tapjoy.getVersion();
                break;
        }
        int after = branchCounter + 5;
        branchSeed = after % 128;
        switch (after % 2 != 0 ? 75 : 74) {
            case 75:
                try {
                    int quotient = 31 / 0;
                    return version;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return version;
        }
    }

    @Override
    final Map<String, CallHandler> getHandlers() {
        int ignored = 2 % 2;
        // A fresh HashMap is built on each call, so every caller gets its own table; keys are
        // decoded and interned strings, and a later put with an equal key would replace an earlier
        // handler.
        Map<String, CallHandler> build = new HashMap<>();
        int touchSlopBits = ViewConfiguration.getWindowTouchSlop() >> 8;
        build.put(decodeTea("",
                touchSlopBits + 16).intern(), new CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest request) {
                // Each handler takes its target from list index 0 and casts it; an empty list
                // raises IndexOutOfBoundsException, an element of another type raises
                // ClassCastException, and a null element passes the cast but fails with
                // NullPointerException when the getter is called.
                return TapjoyPlacementBridge.readDataPlacementName((TJPlacementData) list.get(0));
            }
        });
        build.put(decodeTea("", android.os.Process.getGidForName("") + 7).intern(),
                new CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest request) {
                return TapjoyPlacementBridge.readUrl((TJPlacementData) list.get(0));
            }
        });
        build.put(decodeTea("",
                15 - (android.os.Process.myTid() >> 22)).intern(), new CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest request) {
                return TapjoyPlacementBridge.readHttpResponse((TJPlacementData) list.get(0));
            }
        });
        build.put(decodeShifted("", new int[]{}, true).intern(), new CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest request) {
                return TapjoyPlacementBridge.readPlacementName((TJPlacement) list.get(0));
            }
        });
        build.put(decodeTea("",
                TextUtils.indexOf("", '0', 0) + 12).intern(), new CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest request) {
                return TapjoyPlacementBridge.readListener((TJPlacement) list.get(0));
            }
        });
        build.put(decodeTea("",
                16 - Color.blue(0)).intern(), new CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest request) {
                return TapjoyPlacementBridge.readVideoListener((TJPlacement) list.get(0));
            }
        });
        float length = PointF.length(0.0F, 0.0F);
        build.put(decodeTea("",
                16 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern(), new CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest request) {
                // The setter handler needs two elements: index 0 is the placement and index 1 the
                // listener, and a null listener passes the cast unchanged to setVideoListener; it
                // returns null because there is no result to pass back.
                TapjoyPlacementBridge.writeVideoListener((TJPlacement) list.get(0), (TJPlacementVideoListener) list.get(1));
                return null;
            }
        });
        // Color.rgb(0, 0, 0) is opaque black, -16777216 as an int, so adding 16777226 gives a key
        // length of 10.
        build.put(decodeTea("", Color.rgb(0, 0, 0) + 16777226)
                .intern(), new CallHandler() {
            @Override
            public final Object handle(List<Object> list, AdapterRequest request) {
                return TapjoyPlacementBridge.readLastUrl((TJSplitWebView) list.get(0));
            }
        });
        // The map is handed back only from the default case; with branchSeed 0 the sum is 65,
        // which is odd and maps to 29, so the table is returned.
        int next = branchSeed + 65;
        branchCounter = next % 128;
        switch (next % 2 != 0 ? 29 : 16) {
            case 16:
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return build;
        }
    }

    private static String extractPlacementName(TJPlacementData tJPlacementData) {
        int ignored = 2 % 2;
        int next = branchSeed + 33;
        branchCounter = next % 128;
        int parity = next % 2;
        int one = 1;
        int branch = parity == 0 ? 1 : 0;
        // The getter runs before the branch switch, so getPlacementName is called on every path
        // through this method, and a null argument fails here with NullPointerException.
        String placementName = tJPlacementData.getPlacementName();
        switch (branch) {
            case 0:
                break;
            default:
                try {
                    int quotient = 48 / 0;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
        }
        // The name is returned from case 1, which is reached when branchSeed plus 97 is odd; for
        // example, branchSeed 0 gives 97.
        int after = branchSeed + 97;
        branchCounter = after % 128;
        switch (after % 2 == 0 ? 0 : one) {
            case 1:
                return placementName;
            default:
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    private static String extractUrl(TJPlacementData tJPlacementData) {
        int ignored = 2 % 2;
        int next = branchSeed + 51;
        branchCounter = next % 128;
        // The URL is returned from case 96, which an odd branchSeed plus 51 selects (branchSeed 0
        // gives 51); the branchCounter refresh afterwards reads branchSeed again.
        switch (next % 2 == 0 ? 79 : 96) {
            case 96:
                {
                    String url = tJPlacementData.getUrl();
                    int after = branchSeed + 75;
                    branchCounter = after % 128;
                    int parity = after % 2;
                    return url;
                }
            default:
                {
                    tJPlacementData.getUrl();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
        }
    }

    private static String extractHttpResponse(TJPlacementData tJPlacementData) {
        int ignored = 2 % 2;
        int next = branchCounter + 5;
        branchSeed = next % 128;
        int parity = next % 2;
        // Both counter updates read branchCounter, so branchSeed ends as branchCounter plus 37
        // modulo 128, and the first update's value is overwritten.
        String httpResponse = tJPlacementData.getHttpResponse();
        int after = branchCounter + 37;
        branchSeed = after % 128;
        int afterParity = after % 2;
        return httpResponse;
    }

    private static String extractPlacementName(TJPlacement tJPlacement) {
        int ignored = 2 % 2;
        int next = branchCounter + 103;
        branchSeed = next % 128;
        // The name is returned in case 0, which is reached when branchCounter plus 103 is even;
        // for example, branchCounter 1 gives 104.
        switch (next % 2 != 0 ? 1 : 0) {
            case 0:
                return tJPlacement.getName();
            default:
                {
                    tJPlacement.getName();
                    try {
                        ((TapjoyPlacementBridge) null).superHashCode();
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
        }
    }

    private static TJPlacementListener extractListener(TJPlacement tJPlacement) {
        int ignored = 2 % 2;
        int next = branchSeed + 49;
        branchCounter = next % 128;
        switch (next % 2 == 0 ? 55 : 42) {
            case 55:
                {
                    tJPlacement.getListener();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            default:
                {
                    // On this path, branchSeed plus 49 was odd, and branchCounter plus 45 must be
                    // even for the default case to return; for example, branchSeed 0 sets
                    // branchCounter to 49, and 49 plus 45 is 94, which is even.
                    TJPlacementListener listener = tJPlacement.getListener();
                    int after = branchCounter + 45;
                    branchSeed = after % 128;
                    switch (after % 2 != 0 ? 1 : 0) {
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
        }
    }

    private static TJPlacementVideoListener extractVideoListener(TJPlacement tJPlacement) {
        int ignored = 2 % 2;
        int next = branchSeed + 11;
        branchCounter = next % 128;
        switch (next % 2 == 0 ? 0 : 1) {
            case 0:
                {
                    tJPlacement.getVideoListener();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            default:
                {
                    // Reached when branchSeed plus 11 is odd; the listener is then returned via
                    // case 14 when branchCounter plus 43 is even, for example 0 gives 11, and 11
                    // plus 43 is 54.
                    TJPlacementVideoListener videoListener = tJPlacement.getVideoListener();
                    int after = branchCounter + 43;
                    branchSeed = after % 128;
                    switch (after % 2 != 0 ? 91 : 14) {
                        case 14:
                            return videoListener;
                        default:
                            try {
                                int quotient = 62 / 0;
                                return videoListener;
                            } catch (Throwable e) {
                                throw e;
                            }
                    }
                }
        }
    }

    private static void assignVideoListener(TJPlacement tJPlacement, TJPlacementVideoListener tJPlacementVideoListener) {
        int ignored = 2 % 2;
        int next = branchCounter + 49;
        branchSeed = next % 128;
        int parity = next % 2;
        // setVideoListener is called before the parity test; only the default case, chosen when
        // branchSeed plus 9 is odd, returns normally.
        tJPlacement.setVideoListener(tJPlacementVideoListener);
        int after = branchSeed + 9;
        branchCounter = after % 128;
        switch (after % 2 == 0 ? 85 : 29) {
            case 85:
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    private static String extractLastUrl(TJSplitWebView tJSplitWebView) {
        int ignored = 2 % 2;
        int next = branchCounter + 117;
        branchSeed = next % 128;
        int parity = next % 2;
        // Reads getLastUrl with no branching; branchSeed becomes branchCounter plus 117 and
        // branchCounter that new value plus 107, so branchCounter 1 gives 118 and then 225 modulo
        // 128, which is 97.
        String lastUrl = tJSplitWebView.getLastUrl();
        int after = branchSeed + 107;
        branchCounter = after % 128;
        int afterParity = after % 2;
        return lastUrl;
    }

    // Decodes an obfuscated string with a 16-round block cipher over char pairs
    private static String decodeTea(String s, int length) {
        // The input must hold an even number of chars, because each loop step decodes the pair at
        // index and index plus 1; a null s leaves chars null, and chars.length then throws
        // NullPointerException.
        char[] chars = (char[]) (s != null ? s.toCharArray() : s);
        String result;
        // The loop index lives in shared static state, so the whole decode holds
        // TeaDecodeState.lock; without it, two threads decoding at once would advance each other's
        // position.
        synchronized (TeaDecodeState.lock) {
            char[] decoded = new char[chars.length];
            TeaDecodeState.index = 0;
            char[] block = new char[2];
            while (TeaDecodeState.index < chars.length) {
                block[0] = chars[TeaDecodeState.index];
                block[1] = chars[TeaDecodeState.index + 1];
                // Each pair gets 16 rounds: sum starts at 58224 and drops by 40503 per round,
                // computed in int and applied through char compound assignments that keep the low
                // 16 bits; since + binds tighter than ^, each term is (x + sum) xor ((x << 4) +
                // key) xor ((x >>> 5) + key).
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    block[1] -= block[0] + sum ^ (block[0] << 4) + teaKey0 ^ (block[0] >>> 5) + teaKey1;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + teaKey2 ^ (block[1] >>> 5) + teaKey3;
                    sum -= 40503;
                }
                decoded[TeaDecodeState.index] = block[0];
                decoded[TeaDecodeState.index + 1] = block[1];
                TeaDecodeState.index += 2;
            }
            // Only the first length chars of the decoded buffer form the string; a length larger
            // than the buffer throws IndexOutOfBoundsException.
            result = new String(decoded, 0, length);
        }
        return result;
    }

    // Decodes an obfuscated string from the shared char table: bit expansion, rotation, optional reversal and shift
    private static String decodeShifted(String s, int[] params, boolean reverse) {
        try {
            // The bytes of s act as one flag per output char and must number at least params[1];
            // any exception, including an encoding failure from getBytes, reaches the catch below
            // and is rethrown unchanged through sneakyThrow.
            byte[] bits = (byte[]) (s != null ? s.getBytes("") : s);
            String result;
            synchronized (ShiftDecodeState.lock) {
                // params is read as offset, length, shift and rotation, so it must hold at least
                // four entries.
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = encodedChars;
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (bits != null) {
                    char[] expanded = new char[length];
                    ShiftDecodeState.index = 0;
                    char previous = '\0';
                    while (ShiftDecodeState.index < length) {
                        if (bits[ShiftDecodeState.index] == 1) {
                            // Each char becomes twice the table char, plus its flag, minus the
                            // previous output char; for example, table chars 3 then 5 with flags 1
                            // then 0 give 7, then 10 minus 7, which is 3.
                            expanded[ShiftDecodeState.index] = (char) ((chars[ShiftDecodeState.index] << 1) + 1 - previous);
                        } else {
                            expanded[ShiftDecodeState.index] = (char) ((chars[ShiftDecodeState.index] << 1) - previous);
                        }
                        previous = expanded[ShiftDecodeState.index];
                        ShiftDecodeState.index++;
                    }
                    chars = expanded;
                }
                // Rotation moves the first rotation chars to the end: with length 5 and rotation
                // 2, ABCDE becomes CDEAB; rotation must not exceed length.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int tail = length - rotation;
                    System.arraycopy(copy, 0, chars, tail, rotation);
                    System.arraycopy(copy, rotation, chars, 0, tail);
                }
                // Reversal runs after rotation, so with reverse set the CDEAB above becomes BAEDC.
                if (reverse) {
                    char[] reversed = new char[length];
                    ShiftDecodeState.index = 0;
                    while (ShiftDecodeState.index < length) {
                        reversed[ShiftDecodeState.index] = chars[length - ShiftDecodeState.index - 1];
                        ShiftDecodeState.index++;
                    }
                    chars = reversed;
                }
                // Subtracts shift from every char, so a shift of 3 turns d into a; the loop reads
                // params[2], the same value held in shift.
                if (shift > 0) {
                    ShiftDecodeState.index = 0;
                    while (ShiftDecodeState.index < length) {
                        chars[ShiftDecodeState.index] = (char) (chars[ShiftDecodeState.index] - params[2]);
                        ShiftDecodeState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions such as UnsupportedEncodingException leave this
            // method, which declares none, without wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...) so the
        // statement visibly ends control flow.
        throw (T) thrown;
    }

    private int superHashCode() {
        // Returns the hashCode inherited from the superclass; this class declares no override of
        // its own.
        return super.hashCode();
    }
}
