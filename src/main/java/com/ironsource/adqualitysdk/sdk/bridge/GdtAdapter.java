/*
 * Gives a bridge layer, this AdapterBase subclass, access to the GDT ad SDK through two lookups
 * keyed by strings that are decoded at run time. resolveClass first matches an incoming name by
 * hash code and then compares it in full against a decoded string, turning a confirmed match into
 * an index that selects an SDK class. getHandlers builds a map from decoded names to handlers, and
 * each handler calls a small static accessor on the SDK object passed in its argument list.
 * decodeString and decodeText build those names from static tables, each under its own lock,
 * because both keep their loop progress in shared static fields. Most methods also advance the
 * stateA and stateB counters as they run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.qq.e.ads.ADActivity;
import com.qq.e.ads.DialogActivity;
import com.qq.e.ads.LandscapeADActivity;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.RewardvideoLandscapeADActivity;
import com.qq.e.ads.RewardvideoPortraitADActivity;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.IGDTAdManager;
import com.qq.e.comm.managers.status.APPStatus;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.pi.ACTD;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Bridge to the GDT ad SDK: resolves its classes by encoded name and exposes accessors.
public final class GdtAdapter
        extends AdapterBase
{
    /**
     * Secondary key table for decodeText, read only when byteKeyTable is null; its entries are
     * handled as shorts when the key is added.
     */
    private static short[] shortKeyTable;
    /**
     * stateA and stateB work as a pair: a method adds a constant to one and stores the sum modulo
     * 128 in the other, so both stay in 0..127. For example, getVersion with stateA 0 sets stateB
     * to 49.
     */
    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * Selects decodeString's text-character branch, but only when useBytesPath is false, because
     * the byte branch is tested first.
     */
    private static boolean useCharsPath = true;
    /**
     * When true, decodeString decodes from the bytes of its encoded argument and ignores the text
     * and codes arguments.
     */
    private static boolean useBytesPath = true;
    /**
     * Subtracted from every charTable entry that decodeString emits.
     */
    private static int offset = 20;
    /**
     * Lookup table that decodeString indexes; each source value, after the shift is applied,
     * selects one entry.
     */
    private static char[] charTable = new char[] { };
    /**
     * Added to decodeText's start argument to form positions in whichever key table is active.
     */
    private static int baseIndex = -1598564796;
    /**
     * Added to decodeText's length argument to get the character count, and also to a table entry
     * when the count is read from a table.
     */
    private static int lengthBias = 126;
    /**
     * Added to decodeText's seed argument to form the first output character.
     */
    private static int seedValue = 508274539;
    /**
     * Primary key table for decodeText; when it is non-null it is used instead of shortKeyTable,
     * both for the count lookup and for the per-character deltas.
     */
    private static byte[] byteKeyTable = new byte[] { };
    
    /**
     * Passes the name through to AdapterBase unchanged and touches no SDK state.
     */
    public GdtAdapter(final String name) {
        super(name);
    }
    
    @Override
    public final String getVersion() {
        // Returns SDKStatus.getIntegrationSDKVersion() directly; the arithmetic around the call
        // only moves the counters. With stateA at 0, stateB becomes 49 and then 99, because both
        // steps read the same stateA.
        final int zero = 2 % 2;
        final int step = GdtAdapter.stateA + 49;
        GdtAdapter.stateB = step % 128;
        final int parity = step % 2;
        String integrationSDKVersion = SDKStatus.getIntegrationSDKVersion();
        final int step2 = GdtAdapter.stateA + 99;
        GdtAdapter.stateB = step2 % 128;
        final int parity2 = step2 % 2;
        return integrationSDKVersion;
    }
    
    // Maps an encoded class name to the matching GDT SDK class, or null when unknown.
    @Override
    final Class resolveClass(final String s) {
        // The name lookup has two stages: a hash-code switch picks a candidate, and the equals
        // call against the decoded name confirms it, because unrelated strings can share a hash
        // code. A confirmed match stores an index and leaves the labelled block; every other path
        // falls through and sets index to -1.
        final int zero = 2 % 2;
        final int step = GdtAdapter.stateB + 17;
        GdtAdapter.stateA = step % 128;
        // Matching runs in this branch, where stateB + 17 is even. For example, stateB 1 gives 18,
        // which is also stored in stateA.
        if (step % 2 == 0) {
            int hashCode = s.hashCode();
            int one = 1;
            int index;
            found: {
                switch (hashCode) {
                    case -1950656211: {
                        // Every decodeText argument in these cases is computed at call time from
                        // Android framework calls combined with constant offsets, so each argument
                        // set is evaluated only after its hash code has matched.
                        short key = (short) (View.MeasureSpec.makeMeasureSpec(0, 0) - 127);
                        int seed = -508274463 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        float minVolume = AudioTrack.getMinVolume();
                        // Each decoded name is interned before the comparison; equals compares
                        // contents, so interning changes which instance is used but not the
                        // result.
                        if (s.equals(decodeText(key, seed, -126 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                1598564843 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                (byte) Color.red(0)).intern())) {
                            int step2 = GdtAdapter.stateB + 63;
                            GdtAdapter.stateA = step2 % 128;
                            int parity = step2 % 2;
                            // An index is only a key into the mapping switch further down, and two
                            // indices can name the same class; for example, 5 and 6 both yield
                            // LandscapeADActivity.
                            index = 5;
                            break found;
                        }
                        break;
                    }
                    case -1537668511:
                        // The decodeString calls pass null text and codes and build the shift from
                        // a framework call and a constant, so they rely on decodeString taking its
                        // byte branch, the only branch that reads the encoded argument.
                        if (s.equals(decodeString(null, Color.red(0) + 127, null, "").intern())) {
                            index = 13;
                            break found;
                        }
                        break;
                    case -1192770783:
                        if (s.equals(decodeText((short) (View.MeasureSpec.makeMeasureSpec(0, 0) - 9),
                                -508274457 - KeyEvent.keyCodeFromString(""), -128 - ImageFormat.getBitsPerPixel(0),
                                1581787678 - Color.rgb(0, 0, 0), (byte) View.getDefaultSize(0, 0)).intern())) {
                            int step2 = GdtAdapter.stateA + 125;
                            GdtAdapter.stateB = step2 % 128;
                            // The resulting index depends on the parity of the updated counter: an
                            // even stateA + 125 gives 23 (ACTD) and an odd one gives 9
                            // (RewardvideoLandscapeADActivity). For example, stateA 1 gives 126,
                            // which is even, so the index is 23.
                            index = step2 % 2 == 0 ? 23 : 9;
                            break found;
                        }
                        break;
                    case -1125491209:
                        if (s.equals(decodeString(null, 127 - (ViewConfiguration.getLongPressTimeout() >> 16), null, "").intern())) {
                            int step2 = GdtAdapter.stateB + 57;
                            GdtAdapter.stateA = step2 % 128;
                            int parity = step2 % 2;
                            index = 25;
                            break found;
                        }
                        break;
                    case -1040623465: {
                        short key = (short) ((ViewConfiguration.getEdgeSlop() >> 16) + 87);
                        int seed = -508274472 - TextUtils.indexOf("", '0');
                        int length = (ViewConfiguration.getWindowTouchSlop() >> 8) - 127;
                        int start = 1598564829 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        if (s.equals(decodeText(key, seed, length, start,
                                (byte) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))).intern())) {
                            int step2 = GdtAdapter.stateB + 59;
                            GdtAdapter.stateA = step2 % 128;
                            int parity = step2 % 2;
                            index = 3;
                            break found;
                        }
                        break;
                    }
                    case -839956733: {
                        short key = (short) (Gravity.getAbsoluteGravity(0, 0) + 60);
                        int seed = View.combineMeasuredStates(0, 0) - 508274454;
                        int length = ExpandableListView.getPackedPositionGroup(0L) - 127;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        if (s.equals(decodeText(key, seed, length,
                                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1598565091,
                                (byte) (-1 - (byte) KeyEvent.getModifierMetaStateMask())).intern())) {
                            index = 18;
                            break found;
                        }
                        break;
                    }
                    case -570955421:
                        if (s.equals(decodeString(null, 127 - (ViewConfiguration.getFadingEdgeLength() >> 16), null, "").intern())) {
                            index = 16;
                            break found;
                        }
                        break;
                    case -427681737:
                        // The test is inverted into a switch: a match maps to 0, which lands in
                        // default and sets index 20, while a mismatch maps to 1 and breaks out to
                        // the -1 path.
                        switch (s.equals(decodeString(null, 127 - Color.red(0), null, "").intern()) ? 0 : one) {
                            case 1:
                                break;
                            default:
                                index = 20;
                                break found;
                        }
                        break;
                    case -358530385: {
                        short key = (short) ((ViewConfiguration.getEdgeSlop() >> 16) - 45);
                        int seed = (ViewConfiguration.getScrollBarSize() >> 8) - 508274463;
                        int length = -128 - TextUtils.indexOf("", '0', 0, 0);
                        int start = 1598565080 - ExpandableListView.getPackedPositionType(0L);
                        float maxVolume = AudioTrack.getMaxVolume();
                        if (s.equals(decodeText(key, seed, length, start,
                                (byte) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))).intern())) {
                            int step2 = GdtAdapter.stateA + 99;
                            GdtAdapter.stateB = step2 % 128;
                            // The index again depends on counter parity; an odd stateA + 99 takes
                            // the default arm and selects 17, which maps to LoadAdParams.
                            switch (step2 % 2 == 0 ? 0 : one) {
                                case 0:
                                    index = 116;
                                    break;
                                default:
                                    index = 17;
                                    break;
                            }
                            break found;
                        }
                        break;
                    }
                    case -311779863: {
                        short key = (short) ((KeyEvent.getMaxKeyCode() >> 16) + 121);
                        int seed = (ViewConfiguration.getEdgeSlop() >> 16) - 508274440;
                        int length = -127 - KeyEvent.keyCodeFromString("");
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        if (s.equals(decodeText(key, seed, length,
                                1598564925 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                (byte) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
                                .intern())) {
                            int step2 = GdtAdapter.stateA + 87;
                            GdtAdapter.stateB = step2 % 128;
                            int parity = step2 % 2;
                            index = 10;
                            break found;
                        }
                        break;
                    }
                    case -301299368:
                        if (s.equals(decodeString(null, (ViewConfiguration.getJumpTapTimeout() >> 16) + 127, null, "").intern())) {
                            index = 22;
                            break found;
                        }
                        break;
                    case -287046183: {
                        short key = (short) (Color.rgb(0, 0, 0) + 16777111);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        if (s.equals(decodeText(key, -508274456 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                -127 - Color.argb(0, 0, 0, 0),
                                1598564967 - ExpandableListView.getPackedPositionGroup(0L),
                                (byte) (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                            int step2 = GdtAdapter.stateA + 39;
                            GdtAdapter.stateB = step2 % 128;
                            // Counter parity chooses between 10 and 11, so the same name can
                            // resolve to RewardvideoLandscapeADActivity or to
                            // RewardvideoPortraitADActivity depending on stateA. For example,
                            // stateA 1 gives 40, which is even, so the index is 10.
                            index = step2 % 2 == 0 ? 10 : 11;
                            break found;
                        }
                        break;
                    }
                    case -207731435:
                        if (s.equals(decodeString(null, KeyEvent.keyCodeFromString("") + 127, null, "").intern())) {
                            index = 8;
                            break found;
                        }
                        break;
                    case 2003474:
                        // The negation means a mismatch yields 0 and breaks out, while a match
                        // yields 1 and sets index 23.
                        switch (!s.equals(decodeString(null, 127 - Color.alpha(0), null, "").intern()) ? 0 : one) {
                            case 1: {
                                int step2 = GdtAdapter.stateA + 91;
                                GdtAdapter.stateB = step2 % 128;
                                int parity = step2 % 2;
                                index = 23;
                                break found;
                            }
                            default:
                                break;
                        }
                        break;
                    case 167349330:
                        switch (s.equals(decodeText((short) ((ViewConfiguration.getDoubleTapTimeout() >> 16) - 60),
                                View.resolveSizeAndState(0, 0, 0) - 508274474, -127 - View.resolveSizeAndState(0, 0, 0),
                                Color.green(0) + 1598564796, (byte) Color.green(0)).intern()) ? 69 : 89) {
                            case 89:
                                break;
                            default:
                                index = 1;
                                break found;
                        }
                        break;
                    case 555831221:
                        switch (s.equals(decodeString(null, (ViewConfiguration.getJumpTapTimeout() >> 16) + 127, null, "")
                                .intern()) ? 90 : 6) {
                            case 90:
                                index = 19;
                                break found;
                            default:
                                break;
                        }
                        break;
                    case 796884557:
                        if (s.equals(decodeString(null, 126 - MotionEvent.axisFromString(""), null, "").intern())) {
                            index = 7;
                            break found;
                        }
                        break;
                    case 814717722: {
                        short key = (short) (ExpandableListView.getPackedPositionType(0L) + 119);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        if (s.equals(decodeText(key,
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 508274441,
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) - 127,
                                1598564806 - TextUtils.indexOf("", "", 0), (byte) View.MeasureSpec.getMode(0))
                                .intern())) {
                            index = 2;
                            break found;
                        }
                        break;
                    }
                    case 937653587: {
                        short key = (short) (Color.rgb(0, 0, 0) + 16777291);
                        int seed = -508274474 - (android.os.Process.myTid() >> 22);
                        int length = -127 - (ViewConfiguration.getTouchSlop() >> 8);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        // A match maps to 35 and sets index 21; any other value takes default and
                        // breaks out to the -1 path.
                        switch (s.equals(decodeText(key, seed, length,
                                1598565110 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                (byte) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                - 1)).intern()) ? 35 : 27) {
                            case 35:
                                index = 21;
                                break found;
                            default:
                                break;
                        }
                        break;
                    }
                    case 1265986405: {
                        short key = (short) (View.resolveSize(0, 0) - 54);
                        int seed = -508274440 - View.getDefaultSize(0, 0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // The test is negated again: a match yields 1 and sets index 6, while a
                        // mismatch yields 0 and breaks out.
                        switch (!s.equals(decodeText(key, seed,
                                -126 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                TextUtils.indexOf("", "") + 1598564862, (byte) (-1 - TextUtils.indexOf("", '0', 0)))
                                .intern()) ? 0 : one) {
                            case 1:
                                index = 6;
                                break found;
                            default:
                                break;
                        }
                        break;
                    }
                    case 1305853839: {
                        short key = (short) (View.MeasureSpec.makeMeasureSpec(0, 0) - 68);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        switch (s.equals(decodeText(key,
                                -508274456 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                TextUtils.indexOf("", "", 0, 0) - 127, 1598565067 - Color.argb(0, 0, 0, 0),
                                (byte) (-1 - TextUtils.indexOf("", '0', 0))).intern()) ? 27 : 99) {
                            case 27:
                                index = 15;
                                break found;
                            default:
                                break;
                        }
                        break;
                    }
                    case 1336889139:
                        if (s.equals(decodeString(null, 127 - View.combineMeasuredStates(0, 0), null, "").intern())) {
                            index = 24;
                            break found;
                        }
                        break;
                    case 1773421109: {
                        short key = (short) ((KeyEvent.getMaxKeyCode() >> 16) - 23);
                        int seed = -508274454 - Color.alpha(0);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        if (s.equals(decodeText(key, seed, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 128,
                                1598565038 - View.resolveSize(0, 0),
                                (byte) (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                            index = 14;
                            break found;
                        }
                        break;
                    }
                    case 1874129984:
                        if (s.equals(decodeString(null, (byte) KeyEvent.getModifierMetaStateMask() + 128, null, "").intern())) {
                            index = 0;
                            break found;
                        }
                        break;
                    case 1958130193:
                        if (s.equals(decodeText((short) (-105 - TextUtils.indexOf("", "", 0)), Color.rgb(0, 0, 0) - 491497224,
                                TextUtils.indexOf("", '0') - 126, (ViewConfiguration.getTouchSlop() >> 8) + 1598564996,
                                (byte) ExpandableListView.getPackedPositionType(0L)).intern())) {
                            index = 12;
                            break found;
                        }
                        break;
                    case 2111488863: {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        if (s.equals(decodeString(null,
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 126, null, "")
                                .intern())) {
                            int step2 = GdtAdapter.stateB + 13;
                            GdtAdapter.stateA = step2 % 128;
                            int parity = step2 % 2;
                            index = 4;
                            break found;
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Reached only when no case confirmed a match, which includes hash codes with no
                // case at all; -1 then reaches the mapping switch's default and produces null.
                index = -1;
            }
            // Translates the index into a class literal; any index without an arm here, including
            // -1, returns null, so callers must handle a null class.
            switch (index) {
                case 0:
                    return GDTAdSdk.class;
                case 1:
                case 2:
                    return ADActivity.class;
                case 3:
                case 4:
                    return DialogActivity.class;
                case 5:
                case 6:
                    return LandscapeADActivity.class;
                case 7:
                case 8:
                    return PortraitADActivity.class;
                case 9:
                case 10:
                    return RewardvideoLandscapeADActivity.class;
                case 11:
                case 12:
                    return RewardvideoPortraitADActivity.class;
                case 13:
                    return UnifiedInterstitialAD.class;
                case 14:
                    return UnifiedInterstitialADListener.class;
                case 15:
                    return RewardVideoAD.class;
                case 16:
                    return RewardVideoADListener.class;
                case 17:
                    return LoadAdParams.class;
                case 18:
                    return UnifiedBannerView.class;
                case 19:
                    return UnifiedBannerADListener.class;
                case 20:
                    return ADEvent.class;
                case 21:
                    return APPStatus.class;
                case 22:
                    return RewardVideoAD.ADListenerAdapter.class;
                case 23:
                    return ACTD.class;
                case 24:
                    return LiteAbstractAD.class;
                case 25:
                    return ADListener.class;
                default:
                    return null;
            }
        }
        s.hashCode();
        throw null;
    }
    
    @Override
    final Map<String, AdapterBase.CallHandler> getHandlers() {
        final int zero = 2 % 2;
        // A new map is built on each call. Keys are decoded names, and each handler receives the
        // caller's argument list and request but uses only the list.
        Map<String, AdapterBase.CallHandler> map = new HashMap<>();
        map.put(decodeString(null, 127 - (ViewConfiguration.getDoubleTapTimeout() >> 16), null, "").intern(),
                new AdapterBase.CallHandler() {
            @Override
            public final Object handle(final List<Object> list, final AdapterRequest request) {
                return getAdManager();
            }
        });
        map.put(decodeString(null, View.combineMeasuredStates(0, 0) + 127, null, "").intern(),
                new AdapterBase.CallHandler() {
            @Override
            public final Object handle(final List<Object> list, final AdapterRequest request) {
                return getAppId((APPStatus) list.get(0));
            }
        });
        map.put(decodeString(null, 127 - (ViewConfiguration.getScrollBarSize() >> 8), null, "").intern(),
                new AdapterBase.CallHandler() {
            @Override
            public final Object handle(final List<Object> list, final AdapterRequest request) {
                return getExtraInfo((LiteAbstractAD) list.get(0));
            }
        });
        map.put(decodeString(null, TextUtils.indexOf("", '0') + 128, null, "").intern(),
                new AdapterBase.CallHandler() {
            @Override
            public final Object handle(final List<Object> list, final AdapterRequest request) {
                return getRewardAdType((RewardVideoAD) list.get(0));
            }
        });
        map.put(decodeString(null, Drawable.resolveOpacity(0, 0) + 127, null, "").intern(),
                new AdapterBase.CallHandler() {
            @Override
            public final Object handle(final List<Object> list, final AdapterRequest request) {
                return getExts((RewardVideoAD) list.get(0));
            }
        });
        map.put(decodeString(null, (android.os.Process.myPid() >> 22) + 127, null, "").intern(),
                new AdapterBase.CallHandler() {
            @Override
            public final Object handle(final List<Object> list, final AdapterRequest request) {
                return getExt((UnifiedInterstitialAD) list.get(0));
            }
        });
        // The counter is advanced only after all six entries are in place; the returned map is not
        // kept by this class.
        final int step = GdtAdapter.stateB + 29;
        GdtAdapter.stateA = step % 128;
        final int parity = step % 2;
        return map;
    }
    
    private static IGDTAdManager getAdManager() {
        final int zero = 2 % 2;
        // Returns GDTAdSdk.getGDTAdManger() on the branch where stateA + 113 is odd; for example,
        // stateA 0 gives 113, which selects the default arm, and stateA is then set from stateB +
        // 63.
        final int step = GdtAdapter.stateA + 113;
        GdtAdapter.stateB = step % 128;
        switch (step % 2 == 0 ? 57 : 27) {
            case 57: {
                GDTAdSdk.getGDTAdManger();
                throw null;
            }
            default: {
                IGDTAdManager gdtAdManger = GDTAdSdk.getGDTAdManger();
                final int step2 = GdtAdapter.stateB + 63;
                GdtAdapter.stateA = step2 % 128;
                final int parity = step2 % 2;
                return gdtAdManger;
            }
        }
    }
    
    private static String getAppId(APPStatus appstatus) {
        final int zero = 2 % 2;
        // The value from getAPPID() is returned on the branch where stateA + 91 is odd; for
        // example, stateA 0 gives 91, which selects case 1.
        final int step = GdtAdapter.stateA + 91;
        GdtAdapter.stateB = step % 128;
        switch (step % 2 == 0 ? 0 : 1) {
            case 1: {
                return appstatus.getAPPID();
            }
            default: {
                appstatus.getAPPID();
                throw null;
            }
        }
    }
    
    private static Map<String, Object> getExtraInfo(final LiteAbstractAD liteAbstractAD) {
        final int zero = 2 % 2;
        // The extra-info map is returned when stateB + 63 is even. Because stateB does not change
        // in between and stateB + 95 differs from stateB + 63 by 32, the second parity check has
        // the same outcome. For example, stateB 1 gives 64 and then 96, both even.
        final int step = GdtAdapter.stateB + 63;
        GdtAdapter.stateA = step % 128;
        if (step % 2 != 0) {
            liteAbstractAD.getExtraInfo();
            throw null;
        }
        Map<String, Object> extraInfo = liteAbstractAD.getExtraInfo();
        final int step2 = GdtAdapter.stateB + 95;
        GdtAdapter.stateA = step2 % 128;
        if (step2 % 2 != 0) {
            throw null;
        }
        return extraInfo;
    }
    
    private static int getRewardAdType(RewardVideoAD rewardVideoAD) {
        final int zero = 2 % 2;
        // The reward ad type from the SDK is returned when stateB + 105 is even; for example,
        // stateB 1 gives 106.
        final int step = GdtAdapter.stateB + 105;
        GdtAdapter.stateA = step % 128;
        if (step % 2 != 0) {
            rewardVideoAD.getRewardAdType();
            throw null;
        }
        return rewardVideoAD.getRewardAdType();
    }
    
    private static Map<String, String> getExts(final RewardVideoAD rewardVideoAD) {
        final int zero = 2 % 2;
        // The SDK's extension map is returned when stateA + 95 is odd; for example, stateA 0 gives
        // 95.
        final int step = GdtAdapter.stateA + 95;
        GdtAdapter.stateB = step % 128;
        if (step % 2 == 0) {
            rewardVideoAD.getExts();
            throw null;
        }
        return rewardVideoAD.getExts();
    }
    
    private static Map getExt(UnifiedInterstitialAD unifiedInterstitialAD) {
        final int zero = 2 % 2;
        // Returns the interstitial's raw ext map when stateB + 93 is even; for example, stateB 1
        // gives 94.
        final int step = GdtAdapter.stateB + 93;
        GdtAdapter.stateA = step % 128;
        if (step % 2 == 0) {
            return unifiedInterstitialAD.getExt();
        }
        unifiedInterstitialAD.getExt();
        throw null;
    }
    
    // Decodes a string from the character table, reading the source in reverse.
    private static String decodeString(final String text, final int shift, final int[] codes, final String encoded) {
        try {
            // The text and encoded arguments are converted before the lock is taken, so only the
            // table walk is serialized.
            final byte[] bytes = encoded != null ? encoded.getBytes("") : null;
            final char[] chars = text != null ? text.toCharArray() : null;
            // DecodeState3 keeps totalLength and resultIndex in static fields that every caller
            // shares, so the lock must be held for the whole loop; two interleaved decodes would
            // overwrite each other's position.
            synchronized (DecodeState3.lock) {
                final char[] table = GdtAdapter.charTable;
                final int delta = GdtAdapter.offset;
                // Branches are tried in a fixed order (bytes, then text characters, then codes),
                // exactly one runs per call, and only that branch's source must be non-null.
                if (GdtAdapter.useBytesPath) {
                    final char[] value = new char[DecodeState3.totalLength = bytes.length];
                    DecodeState3.resultIndex = 0;
                    while (DecodeState3.resultIndex < DecodeState3.totalLength) {
                        // Output position i reads the source from its end: for a three-element
                        // source, value[0] comes from element 2 and value[2] from element 0. The
                        // byte plus the shift indexes charTable, and offset is subtracted from the
                        // entry. Bytes are signed, so the shift must bring them into the table's
                        // index range.
                        value[DecodeState3.resultIndex] = (char) (table[bytes[DecodeState3.totalLength - 1 - DecodeState3.resultIndex] + shift] - delta);
                        DecodeState3.resultIndex++;
                    }
                    return new String(value);
                }
                if (GdtAdapter.useCharsPath) {
                    final char[] value = new char[DecodeState3.totalLength = chars.length];
                    DecodeState3.resultIndex = 0;
                    while (DecodeState3.resultIndex < DecodeState3.totalLength) {
                        // The text-character branch and the codes branch subtract the shift
                        // instead of adding it, so the same table serves sources with different
                        // value ranges.
                        value[DecodeState3.resultIndex] = (char) (table[chars[DecodeState3.totalLength - 1 - DecodeState3.resultIndex] - shift] - delta);
                        DecodeState3.resultIndex++;
                    }
                    return new String(value);
                }
                final char[] value = new char[DecodeState3.totalLength = codes.length];
                DecodeState3.resultIndex = 0;
                while (DecodeState3.resultIndex < DecodeState3.totalLength) {
                    value[DecodeState3.resultIndex] = (char) (table[codes[DecodeState3.totalLength - 1 - DecodeState3.resultIndex] - shift] - delta);
                    DecodeState3.resultIndex++;
                }
                return new String(value);
            }
        } catch (Throwable t) {
            // Any failure, such as a checked exception from getBytes or an index outside
            // charTable, is rethrown unchanged through rethrow rather than wrapped.
            throw rethrow(t);
        }
    }
    
    // Decodes a string by chaining XOR-ed key table entries onto a seed character.
    private static String decodeText(final short key, final int seed, final int length, final int start, final byte xorKey) {
        // CharDecodeState keeps pos, xorKey, previous, baseIndex and value in shared static
        // fields, so the whole decode runs under its lock.
        synchronized (CharDecodeState.lock) {
            final StringBuilder sb = new StringBuilder();
            // A count of -1 after the bias is a sentinel meaning the real count must be read from
            // the key table.
            int count = length + GdtAdapter.lengthBias;
            int none = 0;
            int fromTable;
            if (count == -1) {
                fromTable = 1;
            }
            else {
                fromTable = 0;
            }
            // In that case the entry at baseIndex + start is read, biased and narrowed to byte or
            // short; later the starting position gets an extra 1 to account for that entry.
            if (fromTable != 0) {
                if (GdtAdapter.byteKeyTable != null) {
                    count = (byte) (GdtAdapter.byteKeyTable[GdtAdapter.baseIndex + start] + GdtAdapter.lengthBias);
                }
                else {
                    count = (short) (GdtAdapter.shortKeyTable[GdtAdapter.baseIndex + start] + GdtAdapter.lengthBias);
                }
            }
            // A count of zero or less skips the loop and returns an empty string.
            if (count > 0) {
                // pos points at the last key entry for this string, and the loop reads downward.
                // For example, a count of 3 given directly puts pos at start + 1 + baseIndex, and
                // the loop reads pos and then pos - 1, adding two characters after the seed
                // character for three in all.
                CharDecodeState.pos = start + count - 2 + GdtAdapter.baseIndex + (fromTable != 0 ? 1 : none);
                CharDecodeState.xorKey = xorKey;
                // The first character is seed + seedValue truncated to 16 bits; every later
                // character is built relative to it.
                CharDecodeState.previous = (char) (seed + GdtAdapter.seedValue);
                sb.append(CharDecodeState.previous);
                CharDecodeState.baseIndex = CharDecodeState.previous;
                CharDecodeState.value = 1;
                while (CharDecodeState.value < count) {
                    if (GdtAdapter.byteKeyTable != null) {
                        byte entry = GdtAdapter.byteKeyTable[CharDecodeState.pos--];
                        // Each new character is the previous one plus (entry + key), narrowed and
                        // then XOR-ed with xorKey, and the char cast wraps the sum modulo 65536.
                        // Because each step builds on the last, one changed entry shifts every
                        // character after it.
                        CharDecodeState.previous = (char) (CharDecodeState.baseIndex + ((byte) (entry + key) ^ CharDecodeState.xorKey));
                    }
                    else {
                        short entry = GdtAdapter.shortKeyTable[CharDecodeState.pos--];
                        CharDecodeState.previous = (char) (CharDecodeState.baseIndex + ((short) (entry + key) ^ CharDecodeState.xorKey));
                    }
                    sb.append(CharDecodeState.previous);
                    // CharDecodeState.baseIndex carries the character just produced into the next
                    // step; it is separate from the class's own baseIndex field.
                    CharDecodeState.baseIndex = CharDecodeState.previous;
                    CharDecodeState.value++;
                }
            }
            return sb.toString();
        }
    }
    
    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        // The cast to T is unchecked and is not enforced at run time, so t is thrown with its own
        // type and checked exceptions need no throws clause at the call sites. The
        // RuntimeException return type lets a caller write throw rethrow(t), so the compiler
        // treats that statement as ending the method.
        throw (T) t;
    }
}
